/*
 * Screen that both listens and sends. It starts a receiver through one TransferHelper, shows this
 * device's IP and the port it listens on, and appends every receive event to a text view. The Init
 * button passes a typed address and port to the helper for sending, and the Send button hands it
 * the typed message. onDestroy stops the receiver.
 */
package com.taldevan.smalldata.transferdata

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.taldevan.smalldata.R
import com.taldevan.smalldata.transferdata.socket.BaseSocket
import com.taldevan.smalldata.transferdata.socket.TransferHelper
import com.taldevan.smalldata.utils.logi
import kotlinx.android.synthetic.main.activity_transfer.*

class TransferActivity : AppCompatActivity() {
    val TAG = "TransferActivity"
    // Grows for the life of the screen: each callback adds one line and the whole text is shown
    // again, so earlier events stay visible.
    var receive = StringBuffer()
    private val transferHelper = TransferHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer)

        transferHelper.initReceive {
            // The lambda's argument is shown as the port this device listens on.
            tv_device_ip.text = "本机IP：${GetIpAddress()} 监听端口:$it"
        }

        transferHelper.startReceiveString(object : BaseSocket.TransferListener {
            override fun onStart(fileName: String) {
                receive.append(fileName).append("\n")
                tv_receive.text = receive.toString()
            }

            override fun onSuccess(filePath: String) {
                receive.append(filePath).append("\n")
                tv_receive.text = receive.toString()
            }

            override fun onFailed(reason: String?) {
                receive.append(reason).append("\n")
                tv_receive.text = receive.toString()
            }

        })

        btn_init.setOnClickListener {
            // A blank or non-numeric port makes the click do nothing, so no client is set up.
            val port = et_port.text.toString().toIntOrNull() ?: return@setOnClickListener
            transferHelper.initClient(et_ipaddress.text.toString(), port,
                    object : BaseSocket.TransferListener {
                        // Send results only go to the log and never reach the screen.
                        override fun onStart(fileName: String) {
                            logi(TAG, "onStart() fileName = " + fileName)
                        }

                        override fun onSuccess(filePath: String) {
                            logi(TAG, "onSuccess() filePath = " + filePath)
                        }

                        override fun onFailed(reason: String?) {
                            logi(TAG, "onFailed() reason = " + reason)
                        }

                    })

        }

        btn_send.setOnClickListener {
            transferHelper.sendString(et_message.text.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the server socket and ends the receive thread, which hold the port and this screen.
        transferHelper.stopReceive()
    }

    fun GetIpAddress(): String {
        val wifiService = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiService.connectionInfo
        val i = wifiInfo.ipAddress
        // WifiManager gives the IPv4 address with the first octet in the lowest byte, so the
        // shifts read bytes from low to high. For example, 0x0101A8C0 gives 192.168.1.1.
        return "${(i and 0xFF)}.${(i shr 8 and 0xFF)}.${(i shr 16 and 0xFF)}.${(i shr 24 and 0xFF)}"
    }
}
