/*
 * A mutable model with three int counters, all starting at 0, and value-based equals, hashCode and
 * toString. getScore returns the category field, and getTotal returns categoryCount.
 */
package unnamed;

import unnamed.TextHelpers;
public final class SleepCompareModel {
    public int category;
    public int categoryCount;
    public int count;

    /** The score of this group of nights. */
    public int getScore() {
        return category;
    }

    /** The nights of all groups, which the day page's percentage is taken of. */
    public int getTotal() {
        return categoryCount;
    }

    public SleepCompareModel() {
        this.category = 0;
        this.categoryCount = 0;
        this.count = 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SleepCompareModel) {
                SleepCompareModel model = (SleepCompareModel)other;
                // Two models are equal only when count, category and categoryCount all match.
                if (this.count == model.count && this.category == model.category && this.categoryCount == model.categoryCount) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // For example, count=1, category=2 and categoryCount=3 give (1*31+2)*31+3 = 1026.
        return (this.count * 31 + this.category) * 31 + this.categoryCount;
    }

    @Override
    public String toString() {
        // Produces, for example, "SleepCompareModel(count=1, category=2, categoryCount=3)".
        StringBuilder builder = TextHelpers.newStringBuilder("SleepCompareModel(")
                .append("count=")
                .append(this.count)
                .append(", ")
                .append("category=")
                .append(this.category)
                .append(", ")
                .append("categoryCount=")
                .append(this.categoryCount);
        builder.append(")");
        return builder.toString();
    }

}
