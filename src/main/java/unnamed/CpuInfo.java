/*
 * Number of processors the runtime reports, read once when the class is initialized.
 */
package unnamed;

public final class CpuInfo {
  public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
}
