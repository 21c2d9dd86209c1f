/*
 * Wraps a callback so that each reflected field reaches it paired with the type from its
 * ActionAnnotation.
 */
package unnamed

import kotlin.Unit
import com.normezo.bigdata.statistics.core.annotation.ActionType
import java.lang.reflect.Field

class AnnotatedFieldAction(private val action: (Field, ActionType?) -> Unit) : (Field) -> Unit {
    override fun invoke(field: Field) {
        var actionType: ActionType? = null
        if (field.isAnnotationPresent(ActionAnnotation::class.java)) {
            val annotation = field.getAnnotation(ActionAnnotation::class.java)
            actionType = annotation?.type
        }
        // Fields without the annotation still reach the callback, with a null type.
        action(field, actionType)
    }
}
