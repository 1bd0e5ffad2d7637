// Stand-in for the Polyv video SDK (not served by any registry): the course video player screen. Without the
// SDK no video can be played, so it only says so.
package com.easefun.polyvsdk.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class IjkVideoActicity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("无法播放视频：本版本不带视频播放组件");
        setContentView(text);
    }
}
