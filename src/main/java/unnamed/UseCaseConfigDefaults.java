package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.core.util.Consumer;

/**
 * Accessors for default option values of a {@link UseCaseConfig}.
 */
public final class UseCaseConfigDefaults {

	/**
	 * The one-argument form expects the option to be set. Use the valueIfMissing overload when it
	 * may be absent.
	 */
	@NonNull
	public static SessionConfig getDefaultSessionConfig(
			@NonNull UseCaseConfig<?> config) {
		return config.retrieveOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG);
	}

	/**
	 * Returns valueIfMissing, possibly null, when no default session config is stored.
	 */
	@Nullable
	public static SessionConfig getDefaultSessionConfig(
			@NonNull UseCaseConfig<?> config,
			@Nullable SessionConfig valueIfMissing) {
		return config.retrieveOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG,
				valueIfMissing);
	}

	/**
	 * The one-argument form expects the option to be set. Use the valueIfMissing overload
	 * otherwise.
	 */
	@NonNull
	public static CaptureConfig getDefaultCaptureConfig(
			@NonNull UseCaseConfig<?> config) {
		return config.retrieveOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG);
	}

	/**
	 * Returns valueIfMissing, possibly null, when no default capture config is stored.
	 */
	@Nullable
	public static CaptureConfig getDefaultCaptureConfig(
			@NonNull UseCaseConfig<?> config, @Nullable CaptureConfig valueIfMissing) {
		return config.retrieveOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, valueIfMissing);
	}

	/**
	 * Unpacks options into a session config and expects the unpacker to be set.
	 */
	@NonNull
	public static SessionConfig.OptionUnpacker getSessionOptionUnpacker(
			@NonNull UseCaseConfig<?> config) {
		return config.retrieveOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER);
	}

	/**
	 * Returns valueIfMissing when no session unpacker is stored.
	 */
	@Nullable
	public static SessionConfig.OptionUnpacker getSessionOptionUnpacker(
			@NonNull UseCaseConfig<?> config,
			@Nullable SessionConfig.OptionUnpacker valueIfMissing) {
		return config.retrieveOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER,
				valueIfMissing);
	}

	/**
	 * Expects the capture unpacker to be set.
	 */
	@NonNull
	public static CaptureConfig.OptionUnpacker getCaptureOptionUnpacker(
			@NonNull UseCaseConfig<?> config) {
		return config.retrieveOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER);
	}

	/**
	 * Returns valueIfMissing when no capture unpacker is stored.
	 */
	@Nullable
	public static CaptureConfig.OptionUnpacker getCaptureOptionUnpacker(
			@NonNull UseCaseConfig<?> config,
			@Nullable CaptureConfig.OptionUnpacker valueIfMissing) {
		return config.retrieveOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, valueIfMissing);
	}

	/**
	 * The stored Integer is unboxed on return, so a stored null would throw NullPointerException.
	 */
	public static int getSurfaceOccupancyPriority(@NonNull UseCaseConfig<?> config) {
		return config.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY);
	}

	/**
	 * valueIfMissing is boxed for the lookup and unboxed again on return.
	 */
	public static int getSurfaceOccupancyPriority(@NonNull UseCaseConfig<?> config,
			int valueIfMissing) {
		return config.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY,
				valueIfMissing);
	}

	/**
	 * Returns the {@code @NonNull} camera selector used by the use case if set.
	 *
	 * @param config the UseCase configuration
	 * @return The {@code @NonNull} pre-set camera selector
	 * @see UseCaseConfig#OPTION_CAMERA_SELECTOR
	 */
	public static CameraSelector getCameraSelector(
			@NonNull final UseCaseConfig<?> config) {
		return config.retrieveOption(UseCaseConfig.OPTION_CAMERA_SELECTOR);
	}

	/**
	 * Returns the camera selector used by the use case if set.
	 *
	 * @param config        the UseCase configuration
	 * @param valueIfMissing the value to return if this configuration option has not
	 *                      been set.
	 * @return the stored value or <code>valueIfMissing</code> if the value does not
	 * exist in this configuration.
	 * @see UseCaseConfig#OPTION_CAMERA_SELECTOR
	 */
	@Nullable
	public static CameraSelector getCameraSelector(
			@NonNull final UseCaseConfig<?> config,
			@Nullable CameraSelector valueIfMissing) {
		return config.retrieveOption(UseCaseConfig.OPTION_CAMERA_SELECTOR, valueIfMissing);
	}

	/**
	 * Returns the {@code @NonNull} attached use cases update listener if set.
	 *
	 * @param config the UseCase configuration
	 * @return The {@code @NonNull} pre-set listener
	 * @see UseCaseConfig#OPTION_ATTACHED_USE_CASES_UPDATE_LISTENER
	 */
	@NonNull
	public static Consumer getAttachedUseCasesUpdateListener(
			@NonNull final UseCaseConfig<?> config) {
		return config.retrieveOption(UseCaseConfig.OPTION_ATTACHED_USE_CASES_UPDATE_LISTENER);
	}

	/**
	 * Returns the attached use cases update listener if set.
	 *
	 * @param config        the UseCase configuration
	 * @param valueIfMissing the value to return if this configuration option has not
	 *                      been set.
	 * @return the stored value or <code>valueIfMissing</code> if the value does not
	 * exist in this configuration.
	 * @see UseCaseConfig#OPTION_ATTACHED_USE_CASES_UPDATE_LISTENER
	 */
	@Nullable
	public static Consumer getAttachedUseCasesUpdateListener(
			@NonNull final UseCaseConfig<?> config, @Nullable Consumer valueIfMissing) {
		return config.retrieveOption(UseCaseConfig.OPTION_ATTACHED_USE_CASES_UPDATE_LISTENER, valueIfMissing);
	}
}
