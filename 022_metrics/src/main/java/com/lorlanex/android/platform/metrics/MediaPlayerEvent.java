/*
 * Constant metric keys for the MediaPlayer module. It holds the shared rpc statistics keys and a
 * player_error_code_sum statistic. It also holds a media_player_error trace and a play_trace whose
 * keys record course name, resource id, played range, positions, quality, speed and completion.
 */
package com.lorlanex.android.platform.metrics;

import com.edu24ol.metrics.event.ValueObj;

public interface MediaPlayerEvent {
    /**
     * Passed to MetricsReport.setModule so these keys are posted under "MediaPlayer".
     */
    String MODULE_TYPE = "MediaPlayer";

    interface Statistics {
        interface rpc {
            interface request {
                ValueObj count_sum = new ValueObj(1, "rpc.request.count_sum");
                //请求包大小
                ValueObj packet_size = new ValueObj(1, "rpc.request.packet_size");

            }

            interface response {
                ValueObj count_sum = new ValueObj(1, "rpc.response.count_sum");
                //返回包大小
                ValueObj packet_size = new ValueObj(1, "rpc.response.packet_size");
                //返回耗时
                ValueObj elapsed = new ValueObj(1, "rpc.response.elapsed");
                //返回内容关键字
                ValueObj resp_code_sum = new ValueObj(1, "rpc.response.resp_code_sum.{1}");
                //错误码
                ValueObj err_type_sum = new ValueObj(1, "rpc.response.err_type_sum.{1}");
            }
        }

        /**
         * Declared directly in Statistics, outside rpc, so its key has no "rpc." prefix. It ends
         * in the {1} placeholder like the rpc sum keys.
         */
        ValueObj player_error_code_sum = new ValueObj(1, "player_error_code_sum.{1}");
    }

    interface Status {

    }

    interface Trace {
        /**
         * Has the same shape as the other modules' failure traces: a code built with 1, and
         * message and url built with 2.
         */
        interface media_player_error {
            //错误码
            ValueObj code = new ValueObj(1, "media_player_error.code");
            //错误信息
            ValueObj message = new ValueObj(2, "media_player_error.message");
            //Url
            ValueObj url = new ValueObj(2, "media_player_error.url");

        }

        /**
         * There are twelve keys, all prefixed with "play_trace.". position and before_position
         * record the current playback position and the one before playback.
         */
        interface play_trace {
            //课程名
            ValueObj name = new ValueObj(2, "play_trace.name");
            //课件编号
            ValueObj resource_id = new ValueObj(1, "play_trace.resource_id");
            //播放时段
            ValueObj length = new ValueObj(2, "play_trace.length");
            //视频总时长
            ValueObj video_length = new ValueObj(2, "play_trace.video_length");
            ValueObj start_time = new ValueObj(2, "play_trace.start_time");
            // 视频数据传输速度
            ValueObj speed = new ValueObj(2, "play_trace.speed");
            //是否播放完成
            ValueObj is_complete = new ValueObj(1, "play_trace.is_complete");
            ValueObj is_cspro = new ValueObj(1, "play_trace.is_cspro");
            //播放质量
            ValueObj quality = new ValueObj(1, "play_trace.quality");
            //播放地址
            ValueObj url = new ValueObj(2, "play_trace.url");
            //当前播放位置
            ValueObj position = new ValueObj(2, "play_trace.position");
            //播放前播放位置
            ValueObj before_position = new ValueObj(2, "play_trace.before_position");
            ValueObj expand = new ValueObj(2, "play_trace.expand");
        }
    }
}
