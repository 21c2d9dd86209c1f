package unnamed;

/** Opens registration once the area is confirmed (LoginActivity's register link). */
public final class RegisterConfirmCallback implements Runnable {
    public final RegisterLauncher launcher;

    public RegisterConfirmCallback(RegisterLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.invoke();
    }
}
