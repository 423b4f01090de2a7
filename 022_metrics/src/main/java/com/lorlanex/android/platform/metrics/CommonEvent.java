/*
 * Constant metric keys for the Common module: the shared rpc request and response statistics, plus
 * a common_message trace that records an error's module, code and message.
 */
package com.lorlanex.android.platform.metrics;

import com.edu24ol.metrics.event.ValueObj;

public interface CommonEvent {
    /**
     * Posted as the module name when a MetricsReport carries these keys.
     */
    String MODULE_TYPE = "Common";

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

    }

    interface Status {

    }

    interface Trace {
        /**
         * Unlike the other modules' failure traces, this one carries a module name as a value.
         * That lets errors from any module be reported under the single "Common" module.
         */
        interface common_message {
            //错误模块
            ValueObj module = new ValueObj(2, "common_message.module");
            //错误码
            ValueObj code = new ValueObj(1, "common_message.code");
            //错误信息
            ValueObj message = new ValueObj(2, "common_message.message");

        }
    }
}
