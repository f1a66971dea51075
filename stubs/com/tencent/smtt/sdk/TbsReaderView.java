// Stand-in for the Tencent TBS SDK's class of the same name: the served SDK renders nothing without
// its reader core, which is downloaded at run time. This one shows the file's name and, for a
// plain-text file, its text.

package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Document viewer: openFile(Bundle) reads the "filePath" entry ("tempPath" is not needed here).
 */
public class TbsReaderView extends FrameLayout {

    /** Told of reader actions; this stand-in has none to report. */
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final TextView text;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        text = new TextView(context);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(text);
        addView(scroll);
    }

    /** Every type is opened: at least the file's name is shown. */
    public boolean preOpen(String fileExtension, boolean useDownloaded) {
        return true;
    }

    /** Shows the name of the file at "filePath" and, when it is a .txt file, its text below. */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        String shown = file.getName();
        if (file.getName().toLowerCase().endsWith(".txt") && file.isFile()) {
            try {
                shown += "\n\n" + new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                shown += "\n\n" + e.getMessage();
            }
        }
        text.setText(shown);
    }

    public void onStop() {
        text.setText("");
    }
}
