package reports;

import java.io.File;

/** Crashlytics' report with its session id and file. */
public final class ReportEntry {
    public String reportId;
    public File reportFile;
}
