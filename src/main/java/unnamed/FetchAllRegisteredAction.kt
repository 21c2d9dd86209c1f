/*
 * Invoking it runs execute on UserPropertySync.userRepository's value and returns its result.
 */
package unnamed

/**
 * 获取全部已注册的信息
 *
 */
class FetchAllRegisteredAction {

	suspend operator fun invoke() = UserPropertySync.userRepository.value.execute()
}
