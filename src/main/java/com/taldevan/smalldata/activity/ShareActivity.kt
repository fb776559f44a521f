/*
 * Builds a shareable bill card from JSON passed in the intent: a pie-chart summary, a single
 * entry's details, or both. initView parses both extras with fastjson, lets showChartPie and
 * showDetail show or hide their containers, then wires day/night and theme radio buttons that swap
 * the card background, two QR images that cycle on tap, and a checkbox that redraws both views
 * with amounts masked. share takes a screenshot of the visible container and passes it to the
 * system share sheet through a FileProvider URI. Both background switching and share depend on the
 * container visibility that the show methods set first.
 */
package com.taldevan.smalldata.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSONObject
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.taldevan.smalldata.R
import com.taldevan.smalldata.beanjava.ChartPieData
import com.taldevan.smalldata.beanjava.DetailData
import com.taldevan.smalldata.beanjava.StatisticsData
import com.taldevan.smalldata.share.Share2
import com.taldevan.smalldata.utils.FileProviderUtils
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.loge
import com.taldevan.smalldata.utils.screenshotV2
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.timeToString
import com.taldevan.smalldata.viewmodel.BaseViewModel
import java.io.File
import kotlin.random.Random

class ShareActivity : BaseActivity<BaseViewModel>() {
    val TAG = "ShareActivity"

    //分享类型-饼图
    companion object {
        /**
         * Intent extra keys, each carrying a JSON string that initView parses into ChartPieData or
         * DetailData.
         */
        val SHARE_TYPE_PIE = "PIE"
        val SHARE_TYPE_DETAIL = "DETAIL"
    }

    /**
     * Background pairs where index 0 is the day image and index 1 the night image; the radio
     * listeners and getBackgroundGroup index into these.
     */
    val KAI_PU_DUN = intArrayOf(R.drawable.img_kaipudun_day, R.drawable.img_kaipudun_night)
    val JING_WAN_XIANG =
        intArrayOf(R.drawable.img_jingwanxiang_day, R.drawable.img_jingwanxiang_night)

    //随机二维码
    var qrIndex: Int = 0
    val IMG_QR =
        arrayOf(R.drawable.qr_huawei_1, R.drawable.qr_huawei_2, R.drawable.qr_yingyongbao)
    /**
     * Parsed results are kept so the hide-amount checkbox can redraw without parsing the extras
     * again.
     */
    var chartPieData: ChartPieData? = null
    var detailData: DetailData? = null

    override fun initView() {
        //分享类型-饼图
        val chartPie = intent.getStringExtra(SHARE_TYPE_PIE)
        val detailJosn = intent.getStringExtra(SHARE_TYPE_DETAIL)
        // With neither extra present the method returns before any listener is set, leaving the
        // share button and toggles inactive.
        if (TextUtils.isEmpty(chartPie) && TextUtils.isEmpty(detailJosn)) {
            showToast("哎呀~出错了，再试一下")
            loge(TAG, "initView SHARE_TYPE_PIE or SHARE_TYPE_DETAIL must not empty.")
            return
        }

        // Styling is applied before showChartPie sets data, so the first draw already uses these
        // settings.
        initChartPieView()
        chartPieData = JSONObject.parseObject(chartPie, ChartPieData::class.java)
        detailData = JSONObject.parseObject(detailJosn, DetailData::class.java)
        // A null parse result makes the matching show method hide its container, and that
        // visibility is what the code below and share() test.
        showChartPie(chartPieData)
        showDetail(detailData)

        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            share()
        }

        var bgView: View? = null
        // The target is resolved once here; when both extras were supplied, both containers are
        // visible and the pie container wins, the same order share() uses.
        if (findViewById<ConstraintLayout>(R.id.cl_chart_pie).visibility == View.VISIBLE) {
            bgView = findViewById<ConstraintLayout>(R.id.cl_chart_pie)
        } else if (findViewById<ConstraintLayout>(R.id.cl_detail).visibility == View.VISIBLE) {
            bgView = findViewById<ConstraintLayout>(R.id.cl_detail)
        }

        // Day and night keep the current theme by reading it through getBackgroundGroup, e.g.
        // jingwanxiang checked plus night gives JING_WAN_XIANG[1].
        findViewById<RadioButton>(R.id.rb_day).setOnClickListener {
            bgView?.setBackgroundResource(getBackgroundGroup()[0])
        }

        findViewById<RadioButton>(R.id.rb_night).setOnClickListener {
            bgView?.setBackgroundResource(getBackgroundGroup()[1])
        }

        // Theme buttons keep the current day/night choice; if neither rb_day nor rb_night is
        // checked, the background stays unchanged.
        findViewById<RadioButton>(R.id.rb_kaipudun).setOnClickListener {
            if (findViewById<RadioButton>(R.id.rb_day).isChecked) {
                bgView?.setBackgroundResource(KAI_PU_DUN[0])
            } else if (findViewById<RadioButton>(R.id.rb_night).isChecked) {
                bgView?.setBackgroundResource(KAI_PU_DUN[1])
            }
        }
        findViewById<RadioButton>(R.id.rb_jingwanxiang).setOnClickListener {
            if (findViewById<RadioButton>(R.id.rb_day).isChecked) {
                bgView?.setBackgroundResource(JING_WAN_XIANG[0])
            } else if (findViewById<RadioButton>(R.id.rb_night).isChecked) {
                bgView?.setBackgroundResource(JING_WAN_XIANG[1])
            }
        }

        // Random start in 0..2, shown on both QR views so they begin with the same image.
        qrIndex = Random(System.currentTimeMillis()).nextInt(IMG_QR.size)
        findViewById<ImageView>(R.id.img_qr).setImageResource(IMG_QR[qrIndex])
        findViewById<ImageView>(R.id.img_qr_2).setImageResource(IMG_QR[qrIndex])
        findViewById<ImageView>(R.id.img_qr).setOnClickListener {
            // The pre-increment with % 3 wraps around the three images: qrIndex 2 becomes 3 and
            // shows IMG_QR[0].
            findViewById<ImageView>(R.id.img_qr).setImageResource(IMG_QR[++qrIndex % 3])
        }

        findViewById<ImageView>(R.id.img_qr_2).setOnClickListener {
            findViewById<ImageView>(R.id.img_qr_2).setImageResource(IMG_QR[++qrIndex % 3])
        }

        // Both views are redrawn on every toggle; a null data object just hides its container
        // again, so toggling works for either share type.
        findViewById<CheckBox>(R.id.cb_hide_amount).setOnCheckedChangeListener { _, b ->
            if (b) {
                showChartPie(chartPieData, true)
                showDetail(detailData, true)
            } else {
                showChartPie(chartPieData)
                showDetail(detailData)
            }
        }
    }

    private fun getBackgroundGroup(): IntArray {
        // Falls back to KAI_PU_DUN when no theme button is checked, matching the first theme's
        // images.
        return when {
            findViewById<RadioButton>(R.id.rb_kaipudun).isChecked -> {
                KAI_PU_DUN
            }
            findViewById<RadioButton>(R.id.rb_jingwanxiang).isChecked -> {
                JING_WAN_XIANG
            }
            else -> {
                KAI_PU_DUN
            }
        }
    }

    private fun share() {
        var view: View? = null
        if (findViewById<ConstraintLayout>(R.id.cl_chart_pie).visibility == View.VISIBLE) {
            view = findViewById<ConstraintLayout>(R.id.cl_chart_pie)
        } else if (findViewById<ConstraintLayout>(R.id.cl_detail).visibility == View.VISIBLE) {
            view = findViewById<ConstraintLayout>(R.id.cl_detail)
        }
        // Neither container is visible when both parses gave null, so there is nothing to capture.
        if (view == null) {
            showToast("没有要分享的内容呢~")
            return
        }
        // The dialog is shown before the asynchronous screenshot and dismissed in its callback,
        // whether or not a path came back.
        loading.show()
        screenshotV2(this, "type_normal", view = view, imgName = "share") { path ->
            loading.dismiss()
            // An empty path ends the flow silently after the dialog is dismissed.
            if (!TextUtils.isEmpty(path)) {
                //系统分享
                Share2.Builder(this)
                    .setContentType("image/*")
                    .setShareFileUri(FileProviderUtils.getUriForFile(this, File(path)))
                    .setTitle("分享账单").build()
                    .shareBySystem()
            }
        }
    }

    /**
     * 显示账单详情
     */
    private fun showDetail(data: DetailData?, isHide: Boolean = false) {
        if (data == null) {
            findViewById<ConstraintLayout>(R.id.cl_detail).visibility = View.GONE
            return
        }
        // Visible only after the null check, which is the state share() and the background toggles
        // read.
        findViewById<ConstraintLayout>(R.id.cl_detail).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_time).text = timeToString(data.time, "yyyy年M月d日")
        findViewById<TextView>(R.id.tv_class).text = data.classType
        // An inout of 0 is treated as spending and any other value as income, which picks the
        // wording below.
        val isOut = data.inout == 0
        // With a counterparty the sentence form is shown, e.g. otherwise "Shop" gives "支付给Shop";
        // without one only the short label is shown.
        if (!TextUtils.isEmpty(data.otherwise)) {
            findViewById<TextView>(R.id.tv_inout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_inout_desc).visibility = View.GONE
            if (isOut) {
                findViewById<TextView>(R.id.tv_inout).text = "支付给${data.otherwise}"
            } else {
                findViewById<TextView>(R.id.tv_inout).text = "从${data.otherwise}收入"
            }
        } else {
            findViewById<TextView>(R.id.tv_inout).visibility = View.GONE
            findViewById<TextView>(R.id.tv_inout_desc).visibility = View.VISIBLE
            if (isOut) {
                findViewById<TextView>(R.id.tv_inout_desc).text = "支出  "
            } else {
                findViewById<TextView>(R.id.tv_inout_desc).text = "收入  "
            }
        }
        // The amount colour is applied even while masked, so "****" keeps the entry's colour.
        findViewById<TextView>(R.id.tv_amount).setTextColor(data.color)
        if (isHide) {
            findViewById<TextView>(R.id.tv_amount).text = "****"
        } else {
            findViewById<TextView>(R.id.tv_amount).text = data.amount.formatDouble()
        }
        if (!TextUtils.isEmpty(data.desc)) {
            findViewById<TextView>(R.id.tv_desc).text = data.desc
            findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_desc).visibility = View.GONE
        }
    }

    /**
     * 显示饼图
     */
    private fun showChartPie(data: ChartPieData?, isHide: Boolean = false) {
        if (data == null) {
            findViewById<ConstraintLayout>(R.id.cl_chart_pie).visibility = View.GONE
            return
        }
        findViewById<ConstraintLayout>(R.id.cl_chart_pie).visibility = View.VISIBLE
        findViewById<PieChart>(R.id.chart_pie).centerText = data.content
        findViewById<PieChart>(R.id.chart_pie).setHoleColor(Color.TRANSPARENT)
        findViewById<TextView>(R.id.tv_chat_title).text = data.title
        // Masking only changes the data set label; the slices still show percentages and the
        // center text keeps data.content.
        if (isHide) {
            setChartPieData(data.list, "￥****")
        } else {
            setChartPieData(data.list, data.tips)
        }
    }

    /**
     * 初始化饼图
     */
    private fun initChartPieView() {
        // Placeholder that the chart shows when setChartPieData clears its data for an empty list.
        findViewById<PieChart>(R.id.chart_pie)!!.setNoDataText("暂无数据")
        findViewById<PieChart>(R.id.chart_pie)!!.description.isEnabled = false
        // Extra offsets are in left, top, right, bottom order; the wider right margin sits beside
        // the legend placed at the top right below.
        findViewById<PieChart>(R.id.chart_pie)!!.setExtraOffsets(
            5f,
            8f,
            35f,
            8f
        )
        findViewById<PieChart>(R.id.chart_pie)!!.legend.textColor = Color.WHITE
        findViewById<PieChart>(R.id.chart_pie)!!.setCenterTextColor(
            Color.WHITE
        )
        // 是否显示百分比
        findViewById<PieChart>(R.id.chart_pie)!!.setUsePercentValues(true)
        // 是否显示label
        findViewById<PieChart>(R.id.chart_pie)!!.setDrawEntryLabels(false)
        // Passing null clears any highlighted slice.
        findViewById<PieChart>(R.id.chart_pie)!!.highlightValues(null)

        val l: Legend = findViewById<PieChart>(R.id.chart_pie)!!.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        // Drawing the legend outside the pie keeps it from overlapping the slices.
        l.setDrawInside(false)
    }

    private fun setChartPieData(list: List<StatisticsData>?, label: String) {
        // An empty list clears the data and redraws, so the chart falls back to its no-data text.
        if (list?.size!! <= 0) {
            findViewById<PieChart>(R.id.chart_pie)!!.data = null
            findViewById<PieChart>(R.id.chart_pie)!!.invalidate()
            return
        }
        val colors: ArrayList<Int> = ArrayList()
        val entries = ArrayList<PieEntry>()
        // Entries and colours are filled in the same order, so slice i gets colour i; each colour
        // must be a string Color.parseColor accepts, such as "#FF8800".
        for (data in list) {
            val entry = data.amount.toFloat()
            entries.add(PieEntry(entry, data.name))
            colors.add(Color.parseColor(data.color))
        }
        val dataSet = PieDataSet(entries, label)
        dataSet.setDrawIcons(false)
        dataSet.iconsOffset = MPPointF(0F, 40F)
        // A zero shift keeps a tapped slice from moving out of the pie.
        dataSet.selectionShift = 0f
        dataSet.colors = colors
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter(findViewById<PieChart>(R.id.chart_pie)))
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        data.setDrawValues(true)

        // 设置饼图中线的位置，例如：设置圆和线的样式
        dataSet.valueLinePart1OffsetPercentage = 80.0f  // 设置线的起始位置
        dataSet.valueLinePart1Length = 0.3f             // 设置长线的长度
        dataSet.valueLinePart2Length = 0.5f            // 设置短线的长度

        dataSet.yValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE

        findViewById<PieChart>(R.id.chart_pie)!!.setData(data)
        findViewById<PieChart>(R.id.chart_pie)!!.invalidate()
    }

    /**
     * Nothing to load here; all setup happens in initView from the intent extras.
     */
    override fun initData() {
    }

    /**
     * Layout that holds every view id this activity looks up.
     */
    override fun initContainerView(): Int {
        return R.layout.activity_share
    }
}
