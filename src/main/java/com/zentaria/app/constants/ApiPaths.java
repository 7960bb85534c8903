/*
 * Groups the server endpoint paths as string constants in nested interfaces, one each for user,
 * order status, system, order, payment and event names. Interface fields are implicitly public
 * static final, so each one is a compile-time constant that can be used inside annotations, such
 * as the @POST values in the API implementations. Every path is absolute and begins with a slash.
 */
package com.zentaria.app.constants;

public interface ApiPaths {
  interface UserPaths {
    String USER_PREFIX = "/user/";

    String SEND_LOGIN_CODE = "/user/send_login_code";
    String LOGIN = "/user/login";
    String USER_INFO = "/user/info";
    String USER_INFO_SETTING = "/user/info/setting";

    String RESET_TAKEPASSWD = "/user/reset_takepasswd";
    String SET_TAKEPASSWD = "/user/set_takepasswd";

    String FEEDBACK = "/user/feedback";

    String COUPON_EXCHANGE = "/user/coupon/exchange";
    String COUPON_LIST = "/user/coupon/list";

    /**
     * Holds the same string as USER_PREFIX.
     */
    String USER_ROOT = "/user/";
    String AVATAR_SETTING = "/user/avatar/setting";

    String COMMON_ADDRESS = "/user/common_address";
    String COMMON_ADDRESS_DELETE = "/user/common_address/del";
    String COMMON_ADDRESS_ADD = "/user/common_address/add";

    String ORDER_HISTORY = "/user/order/history";
    String ORDER_COMMENT_CREATE = "/user/order/comment/create";
  }

  interface OrderStatusPaths {
    String CHECK_UNCOMPLETED = "/user/order/check_uncompleted";
    String ASSIGN_ORDER = "/user/order/assign";
    String CHECK_STATUS = "/user/order/check_status";
    String VERIFY_ORDER = "/user/order/verify";
    String TAKE_PASSWD = "/user/order/take_passwd";
    String CANCEL_ORDER = "/user/order/cancel";
  }

  interface SystemPaths {
    String DRIVER_LOCATION = "/driver/location";
    String SYSTEM_CONFIG = "/system/config";
  }

  interface OrderPaths {
    String SERVICE_AREA = "/park/get_service_area";

    String CREATE_ORDER = "/user/order/create";
    String PARK_INFO = "/park/info";
  }

  interface PaymentPaths {
    String CREATE_TRANSACTION = "/user/transaction/create";
  }

  interface EventPaths {
    /**
     * A dot-separated name rather than a slash path.
     */
    String TAKE_REQUEST_EVENT = "user.take.request";
  }
}
