/*
 * Appends one timestamped line to the shared statistic log file; StatisticLog queues instances on
 * the background pool so disk writes happen off the caller's thread.
 */
package app.device2;

import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileWriteTask implements Runnable {
    public final String tag;
    public final String location;
    public final String message;
    
    @Override
    public final void run() {
        try {
            // A fresh writer in append mode adds to the file whose path was fixed at class load;
            // tasks on different pool threads can finish in any order, so lines may not follow
            // call order.
            final FileWriter fileWriter = new FileWriter(StatisticLog.logFilePath, true);
            final String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            final StringBuilder sb = new StringBuilder();
            sb.append(format);
            sb.append(": ");
            sb.append(this.tag);
            sb.append("/");
            sb.append(this.location);
            sb.append(": ");
            sb.append(this.message);
            sb.append("\n");
            fileWriter.write(sb.toString());
            fileWriter.close();
        }
        catch (Exception ex) {
            // A failed write only prints a stack trace, so the caller never sees the error and
            // that line is lost.
            ex.printStackTrace();
        }
    }
    
    public FileWriteTask(final String tag, final String location, final String message) {
        this.tag = tag;
        this.location = location;
        this.message = message;
    }
}
