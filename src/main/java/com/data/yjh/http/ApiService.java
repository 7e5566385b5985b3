/*
 * Declares the Retrofit contract for the app's backend, in which each abstract method stands for
 * one HTTP request whose relative path resolves against the base URL of the Retrofit instance that
 * implements it. Nearly every method returns an RxJava Observable of BaseEntity<T>, so a caller
 * subscribes to start the request and reads its data from that shared envelope, with paged lists
 * nested as BaseListEntity and driven by pageNum and pageSize. Where a method is overloaded, the
 * argument list picks the path or parameter set. A few endpoints break the pattern: the two
 * oil-merchant calls return their entity unwrapped and take four signature headers, uploadFile
 * takes a complete URL, and uploadImage returns a Call. Only bindSuperId, bindWxPhone and bindArea
 * pass an Authorization header as a parameter.
 */
package com.data.yjh.http;

import com.data.yjh.entity.AccountListEntity;
import com.data.yjh.entity.AddressEntity;
import com.data.yjh.entity.ApplyAfterSaleReasonEntity;
import com.data.yjh.entity.BalancePaymentsEntity;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.ConfimOrderEntity;
import com.data.yjh.entity.ExchangeCategoryEntity;
import com.data.yjh.entity.GameAccountEntity;
import com.data.yjh.entity.GameListEntity;
import com.data.yjh.entity.GoodsCollectEntity;
import com.data.yjh.entity.GoodsDetailsEntity;
import com.data.yjh.entity.HomeAreaDataEntity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.entity.HomeGoodsEntity;
import com.data.yjh.entity.HomePlatformCostEntity;
import com.data.yjh.entity.LoginInfoEntity;
import com.data.yjh.entity.MiNiCardManageEntity;
import com.data.yjh.entity.MsgCenterEntity;
import com.data.yjh.entity.MsgConfigEntity;
import com.data.yjh.entity.MyWalletEntity;
import com.data.yjh.entity.OilMsgEntity;
import com.data.yjh.entity.OilOrderEntity;
import com.data.yjh.entity.OilOrderMsgEntity;
import com.data.yjh.entity.OrderAfterSaleEntity;
import com.data.yjh.entity.OrderApplySaleStatusEntity;
import com.data.yjh.entity.OrderEntity;
import com.data.yjh.entity.OrderMsgEntity;
import com.data.yjh.entity.OssSignEntity;
import com.data.yjh.entity.RealNameMsgEntity;
import com.data.yjh.entity.RechargeRecordEntity;
import com.data.yjh.entity.ShopCarDataEntity;
import com.data.yjh.entity.SignConfigEntity;
import com.data.yjh.entity.SignInfoEntity;
import com.data.yjh.entity.TotalEarningsEntity;
import com.data.yjh.entity.UnicomChildChannelEntity;
import com.data.yjh.entity.UnicomMainChannelEntity;
import com.data.yjh.entity.UnicomPackageEntity;
import com.data.yjh.entity.UnicomTeamManageEntity;
import com.data.yjh.entity.UpdateApkEntity;
import com.data.yjh.entity.VipMsgEntity;
import com.data.yjh.entity.WalletConfigEntity;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.baselib.framework.base.basebean.SimpleStringEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime from these annotations alone, so the HTTP method,
 * the path and where each argument goes (query, form field, body, header, path segment) are all
 * fixed here.
 */
public interface ApiService {

    //安卓下载
    //项目服务器
    @GET("portal/app/getAppVersion")
    Observable<BaseEntity<UpdateApkEntity>> checkApkUpdate(@Query("versionNumber") String versionNumber, @Query("systemType") String systemType);

    //登陆
    //项目服务器
    @POST("portal/appLogin/loginByWx")
    Observable<BaseEntity<LoginInfoEntity>> wechatLogin(@Body RequestBody requestBody);

    /**
     * The phone number and code travel as URL query parameters of a GET; getCode is the endpoint
     * in this interface that requests a verification code for a number.
     */
    @GET("portal/appLogin/loginByPhone")
    Observable<BaseEntity<LoginInfoEntity>> codeLogin(@Query("phone") String phone, @Query("code") String code);

    /**
     * Returns the same LoginInfoEntity envelope as wechatLogin and codeLogin, so one result
     * handler can serve all three login routes.
     */
    @GET("portal/appLogin/oneClickLogin")
    Observable<BaseEntity<LoginInfoEntity>> oneClickLogin(@Query("loginToken") String loginToken);

    //发验证码
    //项目服务器
    @GET("portal/sso/getAuthCode")
    Observable<BaseEntity<Object>> getCode(@Query("telephone") String telephone);

    //获取我的钱包配置
    @GET("portal/config/general")
    Observable<BaseEntity<WalletConfigEntity>> getWalletConfig();

    //完善用户信息
    @POST("portal/umsUserTask/perfecByApp")
    Observable<BaseEntity<Integer>> completeUserInfo(@Body RequestBody requestBody);

    //修改用户信息
    @POST("portal/memberInfo/update")
    Observable<BaseEntity<Object>> updateUserInfo(@Body RequestBody requestBody);

    //申请业务人员
    @POST("portal/unicom/add")
    Observable<BaseEntity<Object>> childChannelAdd(@Body RequestBody requestBody);

    //我的钱包
    @GET("portal/assetDetail/myWallet")
    Observable<BaseEntity<MyWalletEntity>> myWallet(@Query("add") int add, @Query("assetType") String assetType,
                                           @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //预估收益统计
    @GET("portal/memberAsset/predictAssetDetail")
    Observable<BaseEntity<TotalEarningsEntity>> predictAssetDetail(@Query("assetType") String assetType);

    @GET("portal/memberAsset/predictShareRecords")
    Observable<BaseEntity<BalancePaymentsEntity>> predictShareRecords(@Query("assetType") String assetType, @Query("shareStatus") String shareStatus,
                                                             @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //账号与安全
    //自己信息
    @POST("portal/sso/personal")
    Observable<BaseEntity<LoginInfoEntity.UserInfoBean>> getUserInfoMsg();

    //获取我绑定的提现账号
    @GET("portal/sso/withdrawalAccountList")
    Observable<BaseEntity<BaseListEntity<AccountListEntity>>> getAccountList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //将绑定的提现账号设置为默认账号
    @FormUrlEncoded
    @POST("portal/sso/updateWithdrawalStatus")
    Observable<BaseEntity<Object>> updateDefaultAccountList(@Field("id") int id);

    //除去提现返回id
    @GET("portal/sso/cancelMember")
    Observable<BaseEntity<Object>> cancelMember(@Query("id") int id);

    //注销账号
    @GET("portal/memberInfo/deleteAccount")
    Observable<BaseEntity<Object>> deleteAccount(@Query("id") String memberId);

    /**
     * The data arrives as a plain String inside the envelope rather than a typed entity, so any
     * further structure has to be parsed by the caller.
     */
    @GET("portal/order/getLogistics")
    Observable<BaseEntity<String>> getLogistics(@Query("src") String src);

    //提现记录
    @GET("portal/assetDetail/withdrawOrderPage")
    Observable<BaseEntity<BaseListEntity<RechargeRecordEntity>>> getCahsRechargeRecord(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //提现
    @GET("portal/assetDetail/createWithdraw")
    Observable<BaseEntity<Object>> createWithdraw(@Query("amount") String amount, @Query("wId") String wId, @Query("type") String type);

    //余额收支
    @GET("portal/assetDetail/statistics")
    Observable<BaseEntity<BalancePaymentsEntity>> getBalancePayments(@Query("add") int add, @Query("assetType") String assetType,
                                                            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The whole payload is the caller-built RequestBody, so its fields and media type are decided
     * where it is created. The data part is typed Object, so no particular response shape is
     * expected.
     */
    @POST("portal/sso/addWithdrawalAccount")
    Observable<BaseEntity<Object>> bindAliPayAccountOrBank(@Body RequestBody requestBody);

    //银行列表
    @GET("portal/app/getBankList")
    Observable<BaseEntity<List<UpdateApkEntity>>> getBankList();

    //实名认证
    //项目服务器
    @POST("portal/certification/addUmsCertification")
    Observable<BaseEntity<RealNameMsgEntity>> addUmsCertification(@Body RequestBody requestBody);

    /**
     * Sends a POST with no parameters and no body, and gets back a list of the same
     * RealNameMsgEntity type that addUmsCertification returns as a single item.
     */
    @POST("portal/certification/list")
    Observable<BaseEntity<List<RealNameMsgEntity>>> umsCertificationList();

    @POST("portal/certification/delete")
    Observable<BaseEntity<Object>> deleteUmsCertificationList(@Query("id") int id);

    //修改实名认证状态
    @POST("portal/certification/updateCertificationStatus")
    Observable<BaseEntity<Object>> updateCertificationStatus(@Query("id") int id);

    //首页
    //项目服务器
    @GET("portal/small/getByPhone")
    Observable<BaseEntity<LoginInfoEntity.UserInfoBean>> getUserByPhone(@Query("phone") String phone);

    /**
     * Takes no parameters and returns an unpaged list; topSearch returns the same
     * HomePlatformCostEntity type wrapped in a paged BaseListEntity.
     */
    @GET("portal/small/home/msg")
    Observable<BaseEntity<List<HomePlatformCostEntity>>> homePlatformCostList();

    /**
     * Here systemType is an int, while checkApkUpdate takes it as a String; either way it ends up
     * as text in the query string.
     */
    @GET("portal/home/content")
    Observable<BaseEntity<HomeBannerEntity>> homeAreaBannerList(@Query("systemType") int systemType);

    //首页商品
    //项目服务器
    @GET("portal/home/recommendProductList")
    Observable<BaseEntity<HomeGoodsEntity>> getHomeGoodsList(@Query("areaId") String areaId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //首页商品根据分类
    @GET("portal/product/homeAreaProductList")
    Observable<BaseEntity<HomeAreaDataEntity>> homeAreaProductList();

    /**
     * The path starts with "search/" instead of "portal/", yet it still resolves against the same
     * base URL. areaId is a primitive int, so it is always sent. The String parameters are dropped
     * when null: for example, keyword = null, sort = null and pageNum = 1 produce a URL that has
     * pageNum but no keyword or sort.
     */
    @GET("search/esProduct/search")
    Observable<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>> search(@Query("keyword") String keyword, @Query("userId") String userId,
                                                                     @Query("sort") String sort, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                     @Query("productCategoryId") String productCategoryId, @Query("areaId") int areaId);

    /**
     * Returns the category list for one area; getExchangeChildCatList returns the same
     * ExchangeCategoryEntity type for a given parentId within an area.
     */
    @GET("portal/home/getExProductCateList")
    Observable<BaseEntity<List<ExchangeCategoryEntity>>> getExProductCateList(@Query("areaId") int areaId);

    /**
     * Unlike getExProductCateList, this returns one ExchangeCategoryEntity rather than a list.
     * Both ids are primitive ints and are always sent.
     */
    @GET("portal/product/getCateType")
    Observable<BaseEntity<ExchangeCategoryEntity>> getExchangeChildCatList(@Query("areaId") int areaId, @Query("parentId") int parentId);

    /**
     * This GET overload places every filter in the query string. The String filters keyword,
     * startPrice and endPrice disappear from the URL when null, while the three int parameters are
     * always present.
     */
    @GET("portal/home/exchangeProductList")
    Observable<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>> getExchangeGoodsList(@Query("productCategoryId") int productCategoryId, @Query("areaId") int areaId,
                                                                                   @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("keyWord") String keyWord,
                                                                                   @Query("startPrice") String startPrice, @Query("endPrice") String endPrice);

    /**
     * This overload posts its filters as a body to the same path and with the same return type as
     * getProductGoodsList, so for an equal body both send an identical request.
     */
    @POST("portal/product/list")
    Observable<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>> getExchangeGoodsList(@Body RequestBody requestBody);


    /**
     * The data is a bare list of integers, and what each number means is not defined here.
     */
    @GET("portal/config/getAdvertConfig")
    Observable<BaseEntity<List<Integer>>> getAdvertConfig();

    //首页商品分类
    //项目服务器
    @GET("portal/product/getProCategory")
    Observable<BaseEntity<List<CategoryEntity>>> getCategory(@Query("areaId") int areaId, @Query("parentId") String parentId);

    //打开小程序
    @GET("portal/appLogin/bindLogin")
    Observable<BaseEntity<LoginInfoEntity>> bindSuperId(@Query("superiorId") String superiorId, @Header("Authorization") String token);

    //小程序授权登录
    @GET("portal/appLogin/wxbindPhone")
    Observable<BaseEntity<LoginInfoEntity>> bindWxPhone(@Header("Authorization") String token, @Query("phone") String phone, @Query("code") String code);


    //批量添加购物车
    @POST("portal/cart/save")
    Observable<BaseEntity<Object>> addGoodsToShopCar(@Body RequestBody requestBody);

    //获取购物车列表
    @GET("portal/cart/list")
    Observable<BaseEntity<ShopCarDataEntity>> getShopCarData(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") String type);

    //删除购物车里商品
    @POST("portal/cart/delete")
    Observable<BaseEntity<Object>> deleteShopCar(@Body RequestBody requestBody);

    //清空购物车
    @POST("portal/cart/clear")
    Observable<BaseEntity<Object>> clearShopCar();

    //更新购物车
    @POST("portal/cart/update/attr")
    Observable<BaseEntity<ShopCarDataEntity.ListEntity.OmsCartItemListEntity>> updateCartGoods(@Body RequestBody requestBody);

    //更新购物车商品数量
    @GET("portal/cart/update/quantity")
    Observable<BaseEntity<Object>> updateCartQuantity(@Query("productSkuId") int productSkuId, @Query("quantity") int quantity);


    //商品详情
    //项目服务器
    @GET("portal/small/product/detail")
    Observable<BaseEntity<GoodsDetailsEntity>> getGoodsDetails(@Query("productId") String productId);

    //添加商品到收藏
    @POST("portal/member/collection/addProduct")
    Observable<BaseEntity<Object>> addCollect(@Body RequestBody requestBody);

    //添加商品到收藏
    @POST("portal/member/collection/addProduct")
    Observable<BaseEntity<Object>> collectGoods(@Body RequestBody requestBody);

    //移除收藏
    @POST("portal/member/collection/delProduct")
    Observable<BaseEntity<Object>> unCollectGoods(@Body RequestBody requestBody);

    //获取首页配置广告
    @GET("portal/small/getHomeAdvertiseList")
    Observable<BaseEntity<List<HomeBannerEntity.HomeAdvertiseEntity>>> getHomeAdvertiseList(@Query("systemType") int systemType,@Query("type") int type);


    //签到
    //项目服务器
    @GET("portal/memberInfo/sign")
    Observable<BaseEntity<SignInfoEntity>> sign();

    /**
     * Returns OrderMsgEntity, the same payment-result type that toPay, createOrder and
     * orientDribPay return, so one handler can read all of them.
     */
    @POST("portal/order/getDribPayNo")
    Observable<BaseEntity<OrderMsgEntity>> getDribPayNo(@Body RequestBody requestBody);

    /**
     * A GET that takes both ids as primitive ints, so neither can be left out of the query string.
     */
    @GET("portal/order/updateOrderAddress")
    Observable<BaseEntity<Object>> updateOrderAddress(@Query("orderId") int orderId, @Query("addressId") int addressId);

    /**
     * Returns a plain List instead of a BaseListEntity, so there are no paging parameters and the
     * full list comes back in one response.
     */
    @GET("portal/member/address/list")
    Observable<BaseEntity<List<AddressEntity>>> getAddressList();

    /**
     * Each of this and the next two order actions is a GET keyed by a single int orderId and
     * returns only the envelope's status, with untyped data.
     */
    @GET("portal/order/cancelOrder")
    Observable<BaseEntity<Object>> cancelOrder(@Query("orderId") int orderId);

    /**
     * Same shape as cancelOrder: only the path differs, and the data part is untyped.
     */
    @GET("portal/order/receiveOrder")
    Observable<BaseEntity<Object>> receiveOrder(@Query("orderId") int orderId);

    /**
     * Same shape as cancelOrder and receiveOrder, with its own path.
     */
    @GET("portal/order/deleteOrder")
    Observable<BaseEntity<Object>> deleteOrder(@Query("orderId") int orderId);

    /**
     * Returns a single AddressEntity, the same model as each element of getAddressList.
     */
    @GET("portal/member/address/defaultAddress")
    Observable<BaseEntity<AddressEntity>> getDefaultAddress();

    //地址管理
    @POST("portal/member/address/delete/{id}")
    Observable<BaseEntity<Object>> deleteAddress(@Path("id") int id);

    //添加地址
    @POST("portal/member/address/add")
    Observable<BaseEntity<Object>> addAddress(@Body RequestBody requestBody);

    /**
     * Retrofit puts the id into the {id} segment, so id = 15 posts to
     * portal/member/address/update/15 with the caller's body. deleteAddress builds its path the
     * same way.
     */
    @POST("portal/member/address/update/{id}")
    Observable<BaseEntity<Object>> updateAddress(@Path("id") int id, @Body RequestBody requestBody);

    //生成订单页面列表
    @POST("portal/order/generateConfirmOrder")
    Observable<BaseEntity<ConfimOrderEntity>> generateConfimOrderList(@Query("type") String type, @Body RequestBody requestBody);

    /**
     * This overload shares its name with the one above but posts to a different path,
     * appPay/confirmOder, and has no type query. Passing or leaving out the type argument
     * therefore picks the server route.
     */
    @POST("portal/appPay/confirmOder")
    Observable<BaseEntity<ConfimOrderEntity>> generateConfimOrderList(@Body RequestBody requestBody);

    //调起支付宝
    @POST("portal/appPay/pay")
    Observable<BaseEntity<OrderMsgEntity>> toPay(@Body RequestBody requestBody);

    /**
     * Posts a caller-built body to the wxPay path and returns the same OrderMsgEntity payment
     * result as the other pay endpoints.
     */
    @POST("portal/wxPay/pay")
    Observable<BaseEntity<OrderMsgEntity>> createGameOrder(@Body RequestBody requestBody);

    /**
     * Both gameOrderPay overloads hit portal/order/exchange with query parameters and no body.
     * This one omits payMode and types its data as Object.
     */
    @POST("portal/order/exchange")
    Observable<BaseEntity<Object>> gameOrderPay(@Query("payNo") String payNo);

    /**
     * Adding payMode changes the data type to OrderMsgEntity, so only this overload lets the
     * caller read payment details from the response.
     */
    @POST("portal/order/exchange")
    Observable<BaseEntity<OrderMsgEntity>> gameOrderPay(@Query("payNo") String payNo, @Query("payMode") String payMode);

    //生成订单
    @POST("portal/appPay/createOrder")
    Observable<BaseEntity<OrderMsgEntity>> createOrder(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("portal/order/orientDribPay")
    Observable<BaseEntity<OrderMsgEntity>> orientDribPay(@Field("payNo") String payNo);

    //查询订单
    @GET("portal/order/orderPageByStatus")
    Observable<BaseEntity<OrderEntity>> getOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                            @Query("orderType") int orderType, @Query("status") int status);

    /**
     * Returns OrderEntity.ListEntity, the element type inside getOrderList's result, so list rows
     * and the detail view share one model.
     */
    @GET("portal/order/orderDetail")
    Observable<BaseEntity<OrderEntity.ListEntity>> getOrderDetails(@Query("orderId") int orderId);

    //申请售后接口
    @POST("portal/returnApply/create")
    Observable<BaseEntity<Object>> applyAfterSale(@Body RequestBody requestBody);

    //查询是否有正在申请中的售后
    @GET("portal/returnApply/getByOrderNo")
    Observable<BaseEntity<Object>> getOrderApplyStatus(@Query("orderNo") String orderNo);

    //填写退货物流信息
    @POST("portal/returnApply/fillNumber")
    Observable<BaseEntity<Object>> afterSaleLogis(@Body RequestBody requestBody);

    //售后申请列表
    @GET("portal/returnApply/list")
    Observable<BaseEntity<OrderAfterSaleEntity>> getAfterSaleList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //查看售后详情
    @GET("portal/returnApply/detail")
    Observable<BaseEntity<OrderApplySaleStatusEntity>> getAfterSaleDetails(@Query("returnId") int returnId);

    //取消售后接口
    @GET("portal/returnApply/cancel")
    Observable<BaseEntity<Object>> cancelAfterSale(@Query("id") int returnId);

    //获取退货原因列表
    @GET("portal/returnApply/listReason")
    Observable<BaseEntity<List<ApplyAfterSaleReasonEntity>>> getAfterSaleReason();

    //获取省级代理信息
    @GET("portal/unicom/getSalesman")
    Observable<BaseEntity<LoginInfoEntity.UserInfoBean>> getSalesman();

    //获取用户信息
    @GET("portal/app/getByToken")
    Observable<BaseEntity<LoginInfoEntity.UserInfoBean>> getUserInfo();

    //获取消息中心
    @POST("portal/msg/getNewMsg")
    Observable<BaseEntity<List<MsgCenterEntity>>> getMsgCenter();

    /**
     * A paged message list filtered by a String type; refreshMsgStatus below takes a type
     * parameter of the same form. A null type is left out of the query.
     */
    @GET("portal/msg/getList")
    Observable<BaseEntity<BaseListEntity<MsgCenterEntity.OmsMsgRecordBean>>> getMsgList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") String type);

    //消息面板配置
    @GET("portal/sso/getMsgConfig")
    Observable<BaseEntity<MsgConfigEntity>> msgConfig();

    //修改消息面板配置
    @POST("portal/sso/updateMsgConfig")
    Observable<BaseEntity<Object>> updateMsgConfig(@Body RequestBody requestBody);

    //消息已读
    @GET("portal/msg/refresh")
    Observable<BaseEntity<Object>> refreshMsgStatus(@Query("type") String type);

    //会员购买
    @GET("portal/omsMemberOrder/create")
    Observable<BaseEntity<OrderMsgEntity>> createVipOrder(@Query(value = "attainLevel") String attainLevel, @Query(value = "giveType") String giveType,
                                                 @Query("payType") String payType, @Query("payMode") String payMode);

    //会员订单退款申请
    @GET("portal/omsMemberOrder/createReturnApply")
    Observable<BaseEntity<String>> createVipReturnApply(@Query("orderNo") String orderNo);

    /**
     * Lives under the omsMemberOrder path, the same module as createVipOrder and
     * getMemOrderDetail, and pages with pageNum and pageSize.
     */
    @GET("portal/omsMemberOrder/getList")
    Observable<BaseEntity<BaseListEntity<OilOrderEntity>>> getOilOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Looks up a single OilOrderEntity by its String orderNo, the same model as each element of
     * getOilOrderList.
     */
    @GET("portal/omsMemberOrder/getMemOrderDetail")
    Observable<BaseEntity<OilOrderEntity>> getMemOrderDetail(@Query("orderNo") String orderNo);

    /**
     * memberLevel is a String here, while inviteList takes it as an int; getShareImg also returns
     * lists of VipMsgEntity.
     */
    @GET("portal/config/member")
    Observable<BaseEntity<List<VipMsgEntity>>> memberConfig(@Query("memberLevel") String memberLevel);

    /**
     * Returns the same paged RechargeRecordEntity type as getCahsRechargeRecord but from a
     * different path, so both record screens can share one item model.
     */
    @GET("portal/assetDetail/rechargeDribList")
    Observable<BaseEntity<BaseListEntity<RechargeRecordEntity>>> getOilRechargeRecord(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //余额充值
    @GET("portal/assetDetail/rechargeDrib")
    Observable<BaseEntity<Object>> rechargeDrib(@Query("amount") String amount);

    //会员费用
    //项目服务器
    @GET("portal/omsMemberOrder/payMoneyMember")
    Observable<BaseEntity<Double>> payMoneyMember(@Query("attainLevel") String attainLevel);

    //获取注册的建立关系用户
    @GET("portal/memberInfo/inviteList")
    Observable<BaseEntity<BaseListEntity<AccountListEntity>>> inviteList(@Query("memberLevel") int memberLevel, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //余额转账
    @GET("portal/assetDetail/createGiveDribOrder")
    Observable<BaseEntity<String>> createGiveDribOrder(@Query("amount") String amount, @Query("receiveMemberId") String receiveMemberId, @Query("receivePhone") String receivePhone);

    //我的资产
    @GET("portal/memberAsset/memberAsset")
    Observable<BaseEntity<LoginInfoEntity.UserInfoBean>> memberAsset();

    //小卡产品列表
    @GET("portal/game/getGameList")
    Observable<BaseEntity<List<GameAccountEntity>>> getGameAccountList();

    @GET("portal/small/bindArea")
    Observable<BaseEntity<Object>> bindArea(@Query("area") String area, @Header("Authorization") String token);

    /**
     * A POST whose two values go in the query string; gameId is a primitive int and is always
     * sent.
     */
    @POST("portal/game/addGameAccount")
    Observable<BaseEntity<Object>> addGameAccount(@Query("gameAccount") String gameAccount, @Query("gameId") int gameId);

    //链接线路列表
    @GET("portal/game/getGameRouteList")
    Observable<BaseEntity<BaseListEntity<GameListEntity>>> getGameRouteList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The two buyMiniCard overloads post form fields to the same path. sendUserId is a primitive
     * int and cannot be nulled out, so the only way to leave that field out is the two-argument
     * overload below.
     */
    @FormUrlEncoded
    @POST("portal/game/pay")
    Observable<BaseEntity<OrderMsgEntity>> buyMiniCard(@Field("payType") String payType, @Field("number") int number, @Field("sendUserId") int sendUserId);

    /**
     * Sends only payType and number, with no sendUserId field in the form body.
     */
    @FormUrlEncoded
    @POST("portal/game/pay")
    Observable<BaseEntity<OrderMsgEntity>> buyMiniCard(@Field("payType") String payType, @Field("number") int number);


    /*****************非实物交易***********/

    @GET("portal/game/delete")
    Observable<BaseEntity<Object>> gameMiNiDelete(@Query("id") String id);

    /**
     * Sends the code as a single form field in a urlencoded POST body, not as a query parameter.
     */
    @FormUrlEncoded
    @POST("portal/game/receive")
    Observable<BaseEntity<Object>> receiveMiniCard(@Field("code") String code);

    /**
     * status and the paging values are ints and always present. code is a String, so passing null
     * lists records without a code filter in the URL.
     */
    @GET("portal/game/getRecordList")
    Observable<BaseEntity<MiNiCardManageEntity>> miniCardList(@Query("status") int status, @Query("code") String code, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * A GET carrying two String query parameters; a null for either one drops it from the URL.
     */
    @GET("portal/order/addGuotongOrderId")
    Observable<BaseEntity<Object>> addGuotongOrderId(@Query("guoTongOrderId")String guoTongOrderId, @Query("orderNo") String orderNo);


    //*************非实物交易**************//

    @POST("portal/fulu/fuluPay")
    Observable<BaseEntity<OrderMsgEntity>> buyUnrealGoods(@Body RequestBody json);

    //获取推广产品
    @POST("portal/product/list")
    Observable<BaseEntity<BaseListEntity<HomeGoodsEntity.ListEntity>>> getProductGoodsList(@Body RequestBody requestBody);

    /**
     * 推广相关start
     */
    //获取申请的业务列表
    @POST("portal/unicom/getList")
    Observable<BaseEntity<UnicomTeamManageEntity>> getChildChannelList(@Body RequestBody requestBody);

    //业务申请审核
    @POST("portal/unicom/parentAudit")
    Observable<BaseEntity<Object>> parentAudit(@Query(value = "id") int childId, @Query(value = "status") String auditStatus);

    //获取推广状态
    @POST("portal/unicom/getUnicomResult")
    Observable<BaseEntity<UnicomMainChannelEntity>> getUnicomResult(@Body RequestBody requestBody);

    //注册业务员
    @POST("portal/unicom/registerSalesman")
    Observable<BaseEntity<Object>> registerSalesman(@Body RequestBody requestBody);

    //获取业务员套餐种类
    @POST("portal/unicom/getPackage")
    Observable<BaseEntity<List<UnicomPackageEntity>>> getPackage();

    /**
     * The id rides in the query string of a POST that has no body.
     */
    @POST("portal/advertCode/stop")
    Observable<BaseEntity<Object>> advertCodeStop(@Query(value = "id") int id);

    //获取广告语列表
    @POST("portal/advertCode/getList")
    Observable<BaseEntity<BaseListEntity<GameListEntity>>> getAdvertCodeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Both advertCodeUpdate overloads post to portal/advertCode/update, and each sends only the
     * two form fields it declares; this one sends id and status, with no name field.
     */
    @FormUrlEncoded
    @POST("portal/advertCode/update")
    Observable<BaseEntity<Object>> advertCodeUpdateStatus(@Field("id") int id, @Field("status") String status);

    /**
     * Sends id and name, with no status field, to the same update path.
     */
    @FormUrlEncoded
    @POST("portal/advertCode/update")
    Observable<BaseEntity<Object>> advertCodeUpdateName(@Field("id") int id, @Field("name") String name);

    /**
     * Form-posts payType, number and name, and returns the OrderMsgEntity payment result shared by
     * the other pay endpoints.
     */
    @FormUrlEncoded
    @POST("portal/advertCode/pay")
    Observable<BaseEntity<OrderMsgEntity>> buyAdavertCode(@Field(value = "payType") String payType, @Field(value = "number") int number, @Field(value = "name") String name);

    /**
     * Unlike buyAdavertCode, this posts to the add path and carries an id field instead of a name.
     */
    @FormUrlEncoded
    @POST("portal/advertCode/add")
    Observable<BaseEntity<OrderMsgEntity>> buyAdavertCodeAdd(@Field("id") int id, @Field(value = "payType") String payType, @Field(value = "number") int number);


    /**
     * The time bounds are passed as Strings whose format is not set here. Either one is left out
     * of the query when null.
     */
    @GET("portal/unicom/getChildResults")
    Observable<BaseEntity<UnicomChildChannelEntity>> getUnicomChildResults(@Query("startTime") String startTime, @Query("endTime") String endTime);
    /**
     * 推广相关end
     */


    @GET("portal/config/signs")
    Observable<BaseEntity<List<SignConfigEntity>>> signConfig(@Query("day") int day);

    /**
     * A paged list of the same HomePlatformCostEntity model that homePlatformCostList returns
     * unpaged.
     */
    @GET("portal/small/home/topSearch")
    Observable<BaseEntity<BaseListEntity<HomePlatformCostEntity>>> topSearch(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The id is a primitive int and always sent; the data arrives as a plain String.
     */
    @GET("portal/unicom/cancel")
    Observable<BaseEntity<String>> unicomCancel(@Query("id") int id);


    /**
     * The data is a single Integer in the envelope, with no request parameters.
     */
    @GET("portal/product/getWeekNew")
    Observable<BaseEntity<Integer>> getWeekNew();

    /**
     * Reuses VipMsgEntity as its element type, the same model memberConfig returns.
     */
    @GET("portal/umsUserTask/getShareImg")
    Observable<BaseEntity<List<VipMsgEntity>>> getShareImg();

    /**
     * Returns the same UnicomTeamManageEntity as getChildChannelList, but by a GET with paging in
     * the query instead of a POST body.
     */
    @GET("portal/unicom/chaildSalesman")
    Observable<BaseEntity<UnicomTeamManageEntity>> unicomTeamManage(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * A paged list of collected goods; addCollect and collectGoods post to the same
     * collection/addProduct path that adds entries.
     */
    @GET("portal/member/collection/listByPage")
    Observable<BaseEntity<BaseListEntity<GoodsCollectEntity>>> goodsCollectList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //石油币购油
    @FormUrlEncoded
    @POST("api/ydpay/order/create")
    Observable<OilOrderMsgEntity> createOilOrder(
            @Header("X-U") String merchantId,
            @Header("X-T") String time,
            @Header("X-R") String random,
            @Header("X-S") String signature,
            @Field("business_num") String businessNum, @Field("amount") String amount, @Field("point_id") String point_id,
            @Field("title_id") String title_id, @Field("desc") String desc, @Field("return_url") String return_url,
            @Field("notify_url") String notify_url, @Field("ext") String ext, @Field("expire_seconds") String expire_seconds);

    //查询石油币余额和我的加油卡 查询加油卡余额
    @POST("merchant/query_user_drib")
    Observable<OilMsgEntity> getUserOil(
            @Header("X-U") String merchantId,
            @Header("X-T") String time,
            @Header("X-R") String random,
            @Header("X-S") String signature,
            @Body RequestBody requestBody);

    /**
     * 实名认证start
     */
    @GET("portal/aliyun/oss/policy")
    Observable<BaseEntity<OssSignEntity>> getOssSign();

    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String fileUrl, @Part MultipartBody.Part file);

    /**
     * 实名认证end
     */


    //上传视频
    @POST("uploadvideo_3_0.do")
    Observable<BaseEntity<SimpleStringEntity>> uploadVideo(@Body RequestBody requestBody);


    //提交订单
    @POST("portal/appPay/appShopCar")
    Observable<BaseEntity<OrderMsgEntity>> confimOrder(@Body RequestBody requestBody);

    /**
     * The leading slash makes this path replace any path of the base URL, so the request goes to
     * the host root. It returns a Call rather than Observable, so the caller has to execute or enqueue it,
     * and the body comes back raw without the BaseEntity wrapper.
     */
    @POST("/")
    Call<ResponseBody> uploadImage(@Body RequestBody params);
}
