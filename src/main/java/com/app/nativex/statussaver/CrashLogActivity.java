/*
 * Shows a crash report for a Throwable passed in through the launching intent: device maker,
 * model, Android release, the time this screen was created, exception class and message, then the
 * printed stack trace. All of it is joined into one string and shown in a single text view.
 */
package com.app.nativex.statussaver;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;

/**
 * 奔溃日志打印页面
 */
public class CrashLogActivity extends AppCompatActivity {


    public TextView textInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_log);

        textInfo = findViewById(R.id.crash_log_tv_info);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is null when the theme supplies no action bar, so this screen needs
        // a theme that has one.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();


        StringBuilder info = new StringBuilder();
        // 获取从上个页面传递的异常信息
        Intent intent = getIntent();
        // The launcher must put a Serializable Throwable under the key "e"; without it this is
        // null and the first getClass call below throws.
        Throwable throwable = (Throwable) intent.getSerializableExtra("e");

        // 获取日志打印的时间
        Date date = Calendar.getInstance().getTime();

        info.append("Device manufacturer：\n").append(android.os.Build.MANUFACTURER).append("\n\n");
        info.append("Phone model：\n").append(android.os.Build.MODEL).append("\n\n");
        info.append("Android version：\n").append(android.os.Build.VERSION.RELEASE).append("\n\n");
        info.append("Local time：\n").append(date).append("\n\n");
        info.append("Exception type：\n").append(throwable.getClass().getName()).append("\n\n");
        // A Throwable with no message is appended as the text "null".
        info.append("Exception info：\n").append(throwable.getMessage()).append("\n\n");
        info.append("Exception stack：\n");

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // The trace already holds every cause, each once.
        throwable.printStackTrace(printWriter);

        // Closing flushes the PrintWriter, so the StringWriter holds the whole trace before it is
        // read.
        printWriter.close();
        String result = stringWriter.toString();

        info.append(result);

        textInfo.setText(info.toString());

    }
}
