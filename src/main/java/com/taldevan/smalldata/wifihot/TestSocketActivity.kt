/*
 * Runs a test screen that sends text over sockets and shows what comes back. A SocketManager is
 * built on a background thread and given a main-looper Handler, which turns message codes 0, 1 and
 * 2 into a timestamped log line, an IP/port label and a toast. The send button reads port, target
 * IP and text on a worker thread and passes them to the manager. onDestroy closes the manager.
 */
package com.taldevan.smalldata.wifihot

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.taldevan.smalldata.R
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.concurrent.thread

class TestSocketActivity : AppCompatActivity() {
    val TAG = "TestSocketActivity"

    /**
     * Volatile so the assignment made on the construction thread is visible to the send threads;
     * until then it is null and sends are dropped.
     */
    @Volatile
    var socketManager : SocketManager? = null
    var handler :Handler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_socket)


        // Bound to the main looper, so the view updates below run on the UI thread whichever
        // thread posts the message.
        handler = object : Handler(Looper.getMainLooper()){
            override fun handleMessage(msg: Message) {
                when(msg.what){
                    // received message text
                    0 ->{
                        // "hh" is a 12-hour clock with no AM/PM marker.
                        val formatter = SimpleDateFormat("hh:mm:ss")
                        val curDate = Date()
                        val date = formatter.format(curDate)
                        findViewById<TextView>(R.id.tv_message).append("\n[${date}]${msg.obj.toString()}")
                    }
                    // listening port
                    1 ->{
                        findViewById<TextView>(R.id.tv_device_ip).text = "本机IP：${GetIpAddress()} 监听端口:${msg.obj.toString()}"
                    }
                    // error text
                    2 ->{
                        Toast.makeText(applicationContext,msg.obj.toString(),Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        thread {
            socketManager = SocketManager(handler)
        }
        findViewById<Button>(R.id.btn_send).setOnClickListener {
            thread {
                // The port text must be an integer; empty or non-numeric input sends nothing.
                val port = findViewById<EditText>(R.id.et_port).text.toString().toIntOrNull() ?: return@thread
                val manager = socketManager ?: return@thread
                manager.sendString(findViewById<EditText>(R.id.et_message).text.toString(),findViewById<EditText>(R.id.et_ip).text.toString(),port)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Does nothing if construction never finished.
        socketManager?.close()
    }

    // The Wi-Fi IP is stored little-endian, lowest byte first
    fun GetIpAddress(): String {
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val i = wifiInfo.ipAddress
        // Example: 0x0101A8C0 yields 192.168.1.1.
        return (i and 0xFF).toString() + "." + (i shr 8 and 0xFF) + "." + (i shr 16 and 0xFF) + "." + (i shr 24 and 0xFF)
    }
}
