// Stand-in for the Sobot customer-service chat SDK (com.sobot.chat.SobotApi), which is not served:
// the chat service cannot be had in this build, so starting a chat only says so in a Toast.
package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;

public class SobotApi {

    private static Information information;

    private SobotApi() {
    }

    /** Keeps {@code info} and shows a Toast that the chat service is not available. */
    public static void startSobotChat(Context context, Information info) {
        information = info;
        Toast.makeText(context, "在线客服在此版本中不可用", Toast.LENGTH_SHORT).show();
    }
}
