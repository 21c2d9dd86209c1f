/*
 * A singleton no-argument function that parses the experience-plan assets into (language, entry)
 * pairs for a LegalAgreements lazy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ExperienceItemsLoader extends Lambda implements Function0 {
    public static final ExperienceItemsLoader INSTANCE = new ExperienceItemsLoader();

    public ExperienceItemsLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        return LegalAgreements.loadItems(PolicyType.EXPERIENCE);
    }
}
