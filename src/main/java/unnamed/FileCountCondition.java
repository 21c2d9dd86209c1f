/*
 * A link in a chain of conditions that holds when a directory path has 30 or more entries; the
 * next link goes to ChainedCondition. A missing path counts as zero entries.
 */
package unnamed;

import java.io.File;

public final class FileCountCondition extends ChainedCondition {
    public String dirPath;

    public FileCountCondition(String dirPath, ChainedCondition next) {
        super(next);
        this.dirPath = dirPath;
    }

    // Satisfied once the directory holds at least 30 entries
    @Override // unnamed.ChainedCondition
    public final boolean check() {
        String str = this.dirPath;
        int count = 0;
        try {
            File file = new File(str);
            if (file.exists()) {
                // File.list returns null when the path is not a directory or can't be read. The
                // length access then throws, and the catch reports it and counts zero.
                count = (file.list()).length;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "fus", "gfn");
            count = 0;
        }
        return count >= 30;
    }
}
