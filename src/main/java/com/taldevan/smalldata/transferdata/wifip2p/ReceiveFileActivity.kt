package com.taldevan.smalldata.transferdata.wifip2p

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.provider.Settings
import android.view.View
import com.taldevan.smalldata.BACKUP_FILE_PATH
import com.taldevan.smalldata.activity.WifiHelpActivity
import com.taldevan.smalldata.base.BaseViewBindingActivity
import com.taldevan.smalldata.databinding.ActivityReceiveFileBinding
import com.taldevan.smalldata.transferdata.socket.BaseSocket
import com.taldevan.smalldata.transferdata.socket.TransferHelper
import com.taldevan.smalldata.utils.makeDirs
import com.taldevan.smalldata.viewmodel.BaseViewModel

/**
 * 换机（新手机）：建立 Wi-Fi 直连群组，等旧手机发来备份文件；收到后返回 RESULT_OK，
 * extra "result_file_path" 为文件路径，由调用方恢复数据
 */
@SuppressLint("MissingPermission")
class ReceiveFileActivity : BaseViewBindingActivity<ActivityReceiveFileBinding, BaseViewModel>() {

    private lateinit var manager: WifiP2pManager
    private lateinit var channel: WifiP2pManager.Channel
    private val transferHelper = TransferHelper()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION == intent.action) {
                viewBind.tvWifi.text = p2pStateText(intent)
            } else {
                val device = intent.getParcelableExtra<WifiP2pDevice>(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)
                viewBind.tvMyDeviceName.text = device?.deviceName
                viewBind.tvMyDeviceAddress.text = device?.deviceAddress
                viewBind.tvMyDeviceStatus.text = device.statusText()
            }
        }
    }

    override fun getViewBinding() = ActivityReceiveFileBinding.inflate(layoutInflater)

    override fun getTitleName() = "我是新手机"

    override fun initView() {
        manager = getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        channel = manager.initialize(this, mainLooper, null)
        registerReceiver(receiver, IntentFilter(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION).apply {
            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        })
    }

    override fun processLogic() {
        viewBind.btnCreateGroup.setOnClickListener {
            manager.createGroup(channel, actionListener("已创建群组，请在旧手机上搜索并连接本机", "创建群组失败"))
        }
        viewBind.btnRemoveGroup.setOnClickListener {
            manager.removeGroup(channel, actionListener("已移除群组", "移除群组失败"))
        }
        viewBind.tvWifi.setOnClickListener { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
        viewBind.tvHelp.setOnClickListener { startActivity(Intent(this, WifiHelpActivity::class.java)) }
        makeDirs(BACKUP_FILE_PATH)
        transferHelper.initReceive { log("等待接收数据，端口：$it") }
        transferHelper.startReceiveFile(object : BaseSocket.TransferListener {
            override fun onStart(fileName: String) = log("正在接收：$fileName")

            override fun onSuccess(filePath: String) {
                log("接收完成：$filePath")
                setResult(Activity.RESULT_OK, Intent().putExtra("result_file_path", filePath))
                finish()
            }

            override fun onFailed(reason: String?) = log("接收失败：$reason")
        })
    }

    override fun observerData() {}

    private fun log(message: String) {
        viewBind.tvLog.append(message + "\n")
        viewBind.scrollLog.post { viewBind.scrollLog.fullScroll(View.FOCUS_DOWN) }
    }

    private fun actionListener(success: String, failure: String) = object : WifiP2pManager.ActionListener {
        override fun onSuccess() = log(success)

        override fun onFailure(reason: Int) = log("$failure（$reason）")
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        transferHelper.stopReceive()
    }
}
