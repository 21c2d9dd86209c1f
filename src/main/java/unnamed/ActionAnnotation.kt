package unnamed

import com.normezo.bigdata.statistics.core.annotation.ActionType

/** How a statistics field is merged over a period: its minimum, maximum, average or sum. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ActionAnnotation(val type: ActionType)
