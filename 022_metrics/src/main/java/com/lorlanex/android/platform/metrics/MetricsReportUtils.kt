/*
 * Turns media, login, purchase, download and generic failure events into metrics reports. Each
 * function builds a fresh report with MetricsReport.create(), tags it with a fixed module name,
 * adds key/value pairs whose keys come from the event definition objects, and posts it. The login,
 * buy, download and common functions post two reports per call: first a trace with the details,
 * then a statistics report that adds a count of 1 under a key built from one parameter. No state
 * is kept between calls.
 */
package com.lorlanex.android.platform.metrics

/**
 * 埋点上报的工具类
 */
object MetricsReportUtils {
    /**
     * 视频异常追踪事件
     */
    @JvmStatic
    fun reportMediaPlayerTrace(code: Int, message: String, url: String) {
        // The media player error fields go under the media_player_error keys, and the report is
        // posted only as a trace, with no statistics count.
        MetricsReport.create()
            .setModule("MediaPlayer")
            .addData(
                MediaPlayerEvent.Trace.media_player_error.code.key,
                code
            )
            .addData(
                MediaPlayerEvent.Trace.media_player_error.message.key,
                message
            )
            .addData(
                MediaPlayerEvent.Trace.media_player_error.url.key,
                url
            )
            .postTrace()
    }

    @JvmStatic
    fun reportMediaPlayerTrace(
        name: String,
        resourceId: Long,
        length: Long,
        videoLength: Long,
        startTime: Long,
        speed: Float,
        isComplete: Int,
        isCspro: Int,
        quality: Int,
        position: Long,
        beforePosition: Long,
        url: String,
        expand: String
    ) {
        // Every value is added with its own type (Long, Float, Int, String) under a play_trace
        // key. url is added before position and beforePosition, which is not the parameter order.
        MetricsReport.create()
            .setModule("MediaPlayer")
            .addData(
                MediaPlayerEvent.Trace.play_trace.name.key,
                name
            )
            .addData(
                MediaPlayerEvent.Trace.play_trace.resource_id.key,
                resourceId
            )
            .addData(
                MediaPlayerEvent.Trace.play_trace.length.key,
                length
            )
            .addData(
                MediaPlayerEvent.Trace.play_trace.video_length.key,
                videoLength
            )
            .addData(
                MediaPlayerEvent.Trace.play_trace.start_time.key,
                startTime
            )
            .addData(
                MediaPlayerEvent.Trace.play_trace.speed.key,
                speed
            )
            .addData(
                MediaPlayerEvent.Trace.play_trace.is_complete.key,
                isComplete
            )
            .addData(
                MediaPlayerEvent.Trace.play_trace.is_cspro.key,
                isCspro
            )
            .addData(
                MediaPlayerEvent.Trace.play_trace.quality.key,
                quality
            )
            .addData(
                MediaPlayerEvent.Trace.play_trace.url.key,
                url
            )
            .addData(
                MediaPlayerEvent.Trace.play_trace.position.key,
                position
            )
            .addData(
                MediaPlayerEvent.Trace.play_trace.before_position.key,
                beforePosition
            )
            .addData(
                MediaPlayerEvent.Trace.play_trace.expand.key,
                expand
            )
            .postTrace()
    }

    /**
     * 视频接口返回异常数的统计事件
     */
    @JvmStatic
    fun reportMediaPlayerStatistics(key: String) {
        // Only a statistics report is posted here, with value 1, so each call counts one
        // occurrence under the key that getKey builds from the caller's string.
        MetricsReport.create()
            .setModule("MediaPlayer")
            .addData(
                MediaPlayerEvent.Statistics.rpc.response.resp_code_sum.getKey(key), 1
            )
            .postStatistics()
    }

    @JvmStatic
    fun reportLoginTraceAndStatistics(code: Int, message: String, loginType: Int) {
        // The trace is posted before the statistics report, so the detailed failure is sent even
        // if the count is handled separately.
        MetricsReport.create()
            .setModule("Login")
            .addData(
                LoginEvent.Trace.login_fail.code.key,
                code
            )
            .addData(
                LoginEvent.Trace.login_fail.message.key,
                message
            )
            .addData(
                LoginEvent.Trace.login_fail.login_type.key,
                loginType
            )
            .postTrace()

        // The count is keyed by loginType, not by code. For example, loginType 2 counts under
        // getKey("2") whatever the failure code was.
        MetricsReport.create()
            .setModule("Login")
            .addData(
                LoginEvent.Statistics.rpc.response.resp_code_sum.getKey(loginType.toString()), 1
            )
            .postStatistics()
    }

    @JvmStatic
    fun reportBuyTraceAndStatistics(step: Int, message: String) {
        // step is used both as a trace field and, below, as the statistics key.
        MetricsReport.create()
            .setModule("Buy")
            .addData(
                BuyEvent.Trace.buy_fail.step.key,
                step
            )
            .addData(
                BuyEvent.Trace.buy_fail.message.key,
                message
            )
            .postTrace()

        // step 3 counts one occurrence under getKey("3").
        MetricsReport.create()
            .setModule("Buy")
            .addData(
                BuyEvent.Statistics.rpc.response.resp_code_sum.getKey(step.toString()), 1
            )
            .postStatistics()
    }

    @JvmStatic
    fun reportDownloadTraceAndStatistics(
        code: Int,
        message: String,
        url: String,
        cip: String,
        sip: String
    ) {
        // cip and sip are recorded as given, with no checking or formatting.
        MetricsReport.create()
            .setModule("Download")
            .addData(
                DownloadEvent.Trace.download_fail.code.key,
                code
            )
            .addData(
                DownloadEvent.Trace.download_fail.message.key,
                message
            )
            .addData(
                DownloadEvent.Trace.download_fail.url.key,
                url
            )
            .addData(
                DownloadEvent.Trace.download_fail.cip.key,
                cip
            )
            .addData(
                DownloadEvent.Trace.download_fail.sip.key,
                sip
            )
            .postTrace()

        // Here the count is keyed by the failure code, so code 404 adds 1 under getKey("404").
        MetricsReport.create()
            .setModule("Download")
            .addData(
                DownloadEvent.Statistics.rpc.response.resp_code_sum.getKey(
                    code.toString()
                ), 1
            )
            .postStatistics()
    }

    @JvmStatic
    fun reportCommonTraceAndStatistics(module: String, code: Int = 0, message: String) {
        MetricsReport.create()
            .setModule("Common")
            .addData(
                CommonEvent.Trace.common_message.module.key,
                module
            )
            .addData(
                CommonEvent.Trace.common_message.code.key,
                code
            )
            .addData(
                CommonEvent.Trace.common_message.message.key,
                message
            )
            .postTrace()

        // The report module is always "Common", so the caller's module string is both a trace
        // field and the statistics key. For example, module "pay" counts under getKey("pay").
        MetricsReport.create()
            .setModule("Common")
            .addData(
                CommonEvent.Statistics.rpc.response.resp_code_sum.getKey(module),
                1
            )
            .postStatistics()
    }
}
