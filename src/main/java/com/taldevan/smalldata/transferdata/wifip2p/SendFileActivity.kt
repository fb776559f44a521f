package com.taldevan.smalldata.transferdata.wifip2p

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.provider.Settings
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldevan.smalldata.activity.WifiHelpActivity
import com.taldevan.smalldata.backup.ExcelBackupHelper
import com.taldevan.smalldata.base.BaseViewBindingActivity
import com.taldevan.smalldata.databinding.ActivitySendFileBinding
import com.taldevan.smalldata.databinding.ItemDeviceBinding
import com.taldevan.smalldata.excel.BackupListener
import com.taldevan.smalldata.transferdata.socket.BaseSocket
import com.taldevan.smalldata.transferdata.socket.TransferHelper
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.viewmodel.BaseViewModel

/**
 * Wi-Fi P2P 设备状态的文字
 */
internal fun WifiP2pDevice?.statusText() = when (this?.status) {
    WifiP2pDevice.CONNECTED -> "已连接"
    WifiP2pDevice.INVITED -> "已邀请"
    WifiP2pDevice.FAILED -> "连接失败"
    WifiP2pDevice.AVAILABLE -> "可连接"
    else -> "不可用"
}

/**
 * Wi-Fi 直连开关状态的文字（WIFI_P2P_STATE_CHANGED_ACTION）
 */
internal fun p2pStateText(intent: Intent) =
    if (intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, 0) == WifiP2pManager.WIFI_P2P_STATE_ENABLED) "WLAN 直连已开启"
    else "WLAN 直连未开启，点此打开 WLAN"

/**
 * 换机（旧手机）：经 Wi-Fi 直连找到新手机并连接，备份本机数据后把备份文件发给新手机
 */
@SuppressLint("MissingPermission", "NotifyDataSetChanged")
class SendFileActivity : BaseViewBindingActivity<ActivitySendFileBinding, BaseViewModel>() {

    companion object {
        /** 新手机 SocketServer 最先尝试监听的端口 */
        const val PORT = 9999
    }

    private lateinit var manager: WifiP2pManager
    private lateinit var channel: WifiP2pManager.Channel
    private val transferHelper = TransferHelper()
    private val devices = mutableListOf<WifiP2pDevice>()

    /** 新手机（群主）的地址，连接后才有 */
    private var hostAddress: String? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> viewBind.tvWifi.text = p2pStateText(intent)
                WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION -> {
                    val device = intent.getParcelableExtra<WifiP2pDevice>(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)
                    viewBind.tvMyDeviceName.text = device?.deviceName
                    viewBind.tvMyDeviceAddress.text = device?.deviceAddress
                    viewBind.tvMyDeviceStatus.text = device.statusText()
                }
                WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> manager.requestPeers(channel) {
                    devices.clear()
                    devices.addAll(it.deviceList)
                    viewBind.rvDeviceList.adapter?.notifyDataSetChanged()
                }
                WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> manager.requestConnectionInfo(channel) {
                    if (it.groupFormed && !it.isGroupOwner && hostAddress == null) {
                        hostAddress = it.groupOwnerAddress.hostAddress
                        transferHelper.initClient(hostAddress!!, PORT, sendListener)
                        showToast("已连接新手机，可以发送数据")
                    }
                }
            }
        }
    }

    private val sendListener = object : BaseSocket.TransferListener {
        override fun onStart(fileName: String) {
            showToast("正在发送：$fileName")
        }

        override fun onSuccess(filePath: String) {
            showToast("发送完成，请在新手机上恢复数据")
        }

        override fun onFailed(reason: String?) {
            showToast("发送失败：$reason")
        }
    }

    override fun getViewBinding() = ActivitySendFileBinding.inflate(layoutInflater)

    override fun getTitleName() = "我是旧手机"

    override fun initView() {
        manager = getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        channel = manager.initialize(this, mainLooper, null)
        viewBind.rvDeviceList.layoutManager = LinearLayoutManager(this)
        viewBind.rvDeviceList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ItemDeviceBinding.inflate(layoutInflater, parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val device = devices[position]
                ItemDeviceBinding.bind(holder.itemView).run {
                    tvDeviceName.text = device.deviceName
                    tvDeviceAddress.text = device.deviceAddress
                    tvDeviceDetails.text = device.statusText()
                }
                holder.itemView.setOnClickListener { connect(device) }
            }

            override fun getItemCount() = devices.size
        }
        registerReceiver(receiver, IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        })
    }

    override fun processLogic() {
        viewBind.tvSearch.setOnClickListener {
            manager.discoverPeers(channel, actionListener("正在搜索附近的新手机", "搜索失败"))
        }
        viewBind.tvWifi.setOnClickListener { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
        viewBind.tvHelp.setOnClickListener { startActivity(Intent(this, WifiHelpActivity::class.java)) }
        viewBind.btnChooseFile.setOnClickListener {
            if (hostAddress == null) {
                showToast("请先连接新手机")
                return@setOnClickListener
            }
            showToast("正在备份数据")
            ExcelBackupHelper().backup(object : BackupListener {
                override fun onProgress(progress: Int, total: Int) {}

                override fun onException(message: String?, e: Exception?) {
                    showToast(message)
                }

                override fun onFinish(success: Int, total: Int, list: MutableList<String>?, filePath: String?) {
                    if (filePath.isNullOrEmpty()) {
                        showToast("没有可发送的数据")
                    } else {
                        transferHelper.sendTransactionDetail()
                    }
                }
            })
        }
    }

    override fun observerData() {}

    private fun connect(device: WifiP2pDevice) {
        val config = WifiP2pConfig().apply { deviceAddress = device.deviceAddress }
        manager.connect(channel, config, actionListener("正在连接 ${device.deviceName}", "连接失败"))
    }

    private fun actionListener(success: String, failure: String) = object : WifiP2pManager.ActionListener {
        override fun onSuccess() = showToast(success)

        override fun onFailure(reason: Int) = showToast("$failure（$reason）")
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        transferHelper.stopSend()
    }
}
