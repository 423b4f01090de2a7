/*
 * Constant metric keys for the Login module: the shared rpc statistics keys, a login_fail trace
 * with code, message and login type, and integer codes for each login method.
 */
package com.lorlanex.android.platform.metrics;

import com.edu24ol.metrics.event.ValueObj;

public interface LoginEvent {
    /**
     * Passed to MetricsReport.setModule. It is also MetricsReport's default module.
     */
    String MODULE_TYPE = "Login";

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
         * login_type is meant to carry one of the Types.LoginType codes below.
         */
        interface login_fail {
            //错误码
            ValueObj code = new ValueObj(1, "login_fail.code");
            //错误信息
            ValueObj message = new ValueObj(2, "login_fail.message");
            //登录类型
            ValueObj login_type = new ValueObj(1, "login_fail.login_type");
        }
    }

    interface Types {
        /**
         * Login method codes 1 to 5, one per constant. They are plain ints with no checking, so a
         * new method needs an unused number.
         */
        interface LoginType {
            int AuthCode = 1;
            int Password = 2;
            int OneKey = 3;
            int WeChat = 4;
            int Apple = 5;
        }
    }
}
