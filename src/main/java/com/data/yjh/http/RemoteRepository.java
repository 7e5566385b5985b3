/*
 * Wraps the app's remote HTTP service for the rest of the app. Each public method turns its
 * arguments into the form the service expects: plain values, a JSON body built from a map or list,
 * or a multipart file upload. It then calls the matching method on the service from
 * ApiConfig.getIns().getService() and passes the returned Observable through handleResponse, which
 * comes from BaseRepository. Apart from the shared instance from getInstance, no state is kept
 * between calls. Most paged calls fix the page size and leave only the page number to the caller.
 */
package com.data.yjh.http;

import android.text.TextUtils;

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
import com.data.yjh.entity.OilOrderEntity;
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
import com.zaltatia.libs.common.utils.GsonUtils;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.baselib.framework.base.basebean.SimpleStringEntity;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Has no constructor or per-request fields of its own, so every method here is stateless and can
 * be called from any thread holding the shared instance.
 */
public class RemoteRepository extends BaseRepository {
    /**
     * Marked volatile for the double-checked locking below, so a thread that sees a non-null
     * reference also sees the fully constructed object.
     */
    private static volatile RemoteRepository instance;

    public static RemoteRepository getInstance() {
        // The unlocked check lets every call after the first skip the monitor entirely.
        if (instance == null) {
            synchronized (RemoteRepository.class) {
                // Checked again under the lock because two threads can both pass the outer check;
                // only the first one to enter creates the instance.
                if (instance == null) {
                    instance = new RemoteRepository();
                }
            }
        }
        return instance;
    }

    //登录
    public Observable<LoginInfoEntity> codeLogin(String phone, String code) {
        // Phone and code go to the service as separate arguments, not a JSON body; the result is
        // the same LoginInfoEntity type the other login and binding calls return.
        return handleResponse(ApiConfig.getIns().getService().codeLogin(phone, code));
    }

    //一键登录
    public Observable<LoginInfoEntity> oneClickLogin(String token) {
        return handleResponse(ApiConfig.getIns().getService().oneClickLogin(token));
    }

    //微信登录
    public Observable<LoginInfoEntity> wechatLogin(Map<String, Object> params) {
        // The caller's map is serialized unchanged by toRequestBody, so its keys must already
        // match what the server reads; nothing is added here.
        return handleResponse(ApiConfig.getIns().getService().wechatLogin(toRequestBody(params)));
    }

    //绑定微信手机号码
    public Observable<LoginInfoEntity> bindWxPhone(String wechatId, String phone, String code) {
        return handleResponse(ApiConfig.getIns().getService().bindWxPhone(wechatId, phone, code));
    }

    /**
     * Passes id and unionId straight through and yields a LoginInfoEntity like the login calls
     * above.
     */
    public Observable<LoginInfoEntity> bindSuperId(String id, String unionId) {
        return handleResponse(ApiConfig.getIns().getService().bindSuperId(id, unionId));
    }

    //绑定区域
    public Observable<Object> bindArea(String first, String second) {
        // Both strings are forwarded in the order given; swapping them at the call site swaps them
        // on the wire.
        return handleResponse(ApiConfig.getIns().getService().bindArea(first, second));
    }

    //获取验证码
    public Observable<Object> getCode(String phone) {
        return handleResponse(ApiConfig.getIns().getService().getCode(phone));
    }

    //获取首页banner
    public Observable<HomeBannerEntity> homeAreaBannerList() {
        // Always sends the fixed argument 2, so callers cannot ask for any other value through
        // this method.
        return handleResponse(ApiConfig.getIns().getService().homeAreaBannerList(2));
    }

    //获取首页专区数据
    public Observable<HomeAreaDataEntity> homeAreaProductList() {
        return handleResponse(ApiConfig.getIns().getService().homeAreaProductList());
    }


    public Observable<List<HomePlatformCostEntity>> homePlatformCostList() {
        // Takes no arguments and yields a list of the same entity type that topSearch pages
        // contain.
        return handleResponse(ApiConfig.getIns().getService().homePlatformCostList());
    }

     //获取本周数据
    public Observable<Integer> getWeekNew() {
        // The result is a bare Integer, not an entity.
        return handleResponse(ApiConfig.getIns().getService().getWeekNew());
    }


    //推荐商品
    public Observable<BaseListEntity<HomeGoodsEntity.ListEntity>> getRecommendGoodsList(int areaId, int brandId, int oneProductCategoryId, int categoryId, String type, int pageNum) {
        // Posts to the same service endpoint as getProductGoodsList below, adding brandId,
        // productCategoryId and type to the body.
        Map<String, Object> map = new HashMap<>();
        map.put("areaId", areaId);
        map.put("brandId", brandId);
        // -1 stands for no first-level category and is sent as an empty string. For example, -1
        // gives "oneProductCategoryId":"" and 12 gives 12. The explicit Integer.valueOf keeps both
        // branches reference types.
        map.put("oneProductCategoryId", oneProductCategoryId == -1 ? "" : Integer.valueOf(oneProductCategoryId));
        map.put("pageNum", pageNum);
        // The page size is fixed here, so a caller can only move through pages of 10.
        map.put("pageSize", 10);
        // The categoryId parameter is sent under the key productCategoryId.
        map.put("productCategoryId", categoryId);
        map.put("type", type);
        return handleResponse(ApiConfig.getIns().getService().getProductGoodsList(toRequestBody(map)));
    }

//首页商品
    public Observable<HomeGoodsEntity> getHomeGoodsList(String areaId,int pageNum) {
        // areaId is a String here, and 10 is passed as the third service argument after the page
        // number.
        return handleResponse(ApiConfig.getIns().getService().getHomeGoodsList(areaId,pageNum, 10));
    }


    //获取广告轮播图
    public Observable<List<HomeBannerEntity.HomeAdvertiseEntity>> getHomeAdvertiseList(int type,int areaId) {
        // type and areaId are passed in that order, with no defaults applied.
        return handleResponse(ApiConfig.getIns().getService().getHomeAdvertiseList(type,areaId));
    }

    //商品列表
    public Observable<BaseListEntity<HomeGoodsEntity.ListEntity>> getProductGoodsList(String areaId, int oneProductCategoryId, int pageNum) {
        // This map is raw-typed because its values mix String and Integer. areaId stays a string,
        // while getRecommendGoodsList sends it as an int.
        Map map = new HashMap<>();
        // Applies the same -1 rule as getRecommendGoodsList: -1 becomes an empty string and any
        // other id is sent as a number.
        map.put("oneProductCategoryId", oneProductCategoryId == -1 ? "" : Integer.valueOf(oneProductCategoryId));
        map.put("areaId", areaId);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        return handleResponse(ApiConfig.getIns().getService().getProductGoodsList(toRequestBody(map)));
    }
//获取分类
    public Observable<List<CategoryEntity>> getCategory(int id,String areaId) {
        // The int id comes before the String areaId in both this method and the service call.
        return handleResponse(ApiConfig.getIns().getService().getCategory(id,areaId));
    }
    //获取商品详情
    public Observable<GoodsDetailsEntity> getGoodsDetails(String goodsId) {
        return handleResponse(ApiConfig.getIns().getService().getGoodsDetails(goodsId));
    }

    //热门搜索
    public Observable<BaseListEntity<HomePlatformCostEntity>> topSearch() {
        // Always asks for the first block of 20 entries, so no later page can be reached through
        // this method.
        return handleResponse(ApiConfig.getIns().getService().topSearch(1, 20));
    }

    //搜索商品列表
    public Observable<BaseListEntity<HomeGoodsEntity.ListEntity>> search(String keyword, String areaId, String keywordOrder, int pageNum, String sort, int categoryId) {
        // The fixed 10 is inserted between pageNum and sort, so the service argument order differs
        // from this method's parameter order from that point on.
        return handleResponse(ApiConfig.getIns().getService().search(keyword, areaId, keywordOrder, pageNum, 10, sort, categoryId));
    }

    //获取收藏的商品列表
    public Observable<BaseListEntity<GoodsCollectEntity>> goodsCollectList(int pageNum) {
        // Only the page number varies; 10 is fixed.
        return handleResponse(ApiConfig.getIns().getService().goodsCollectList(pageNum, 10));
    }

    //添加收藏
    public Observable<Object> addCollect(int productId, String productName, String productPic, double productPrice) {
        // addCollect puts all four fields whatever their values, unlike collectGoods below, which
        // skips empty strings.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("productName", productName);
        params.put("productPic", productPic);
        params.put("productPrice", productPrice);
        return handleResponse(ApiConfig.getIns().getService().addCollect(toRequestBody(params)));
    }

    //收藏商品
    public Observable<Object> collectGoods(int productId, String productName, String productPic, double productPrice, String productSubTitle) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        // TextUtils.isEmpty is true for both null and "", so such values are left out of the body.
        // For example, productPic "" and productSubTitle null leave a body with only productId,
        // productName and productPrice.
        if (!TextUtils.isEmpty(productName)) {
            params.put("productName", productName);
        }
        if (!TextUtils.isEmpty(productPic)) {
            params.put("productPic", productPic);
        }
        // productId and productPrice are primitives, so they are always present even when the
        // strings are dropped.
        params.put("productPrice", productPrice);
        if (!TextUtils.isEmpty(productSubTitle)) {
            params.put("productSubTitle", productSubTitle);
        }
        return handleResponse(ApiConfig.getIns().getService().collectGoods(toRequestBody(params)));
    }

    //取消收藏商品
    public Observable<Object> unCollectGoods(List<Integer> productIds) {
        // The id list is serialized directly as a JSON array, for example [3,7], with the same
        // UTF-8 JSON media type that toRequestBody uses.
        return handleResponse(ApiConfig.getIns().getService().unCollectGoods(RequestBody.create(GsonUtils.getInstance().toJson(productIds), MediaType.parse("application/json; charset=utf-8"))));
    }

    //添加收货地址
    public Observable<Object> addAddress(String consignee, String contact, String province, String city, String district, String detailAddress, int isDefault) {
        // The parameter names differ from the keys sent: consignee goes to name, contact to
        // phoneNumber, district to region and isDefault to defaultStatus. updateAddress uses the
        // same mapping, so the two must change together.
        Map<String, Object> map = new HashMap<>();
        map.put("name", consignee);
        map.put("phoneNumber", contact);
        map.put("province", province);
        map.put("city", city);
        map.put("region", district);
        map.put("detailAddress", detailAddress);
        map.put("defaultStatus", isDefault);
        return handleResponse(ApiConfig.getIns().getService().addAddress(toRequestBody(map)));
    }

    //获取收货地址列表
    public Observable<List<AddressEntity>> getAddressList() {
        // Takes no arguments and returns the full list, with no paging.
        return handleResponse(ApiConfig.getIns().getService().getAddressList());
    }

    //删除收货地址
    public Observable<Object> deleteAddress(int id) {
        return handleResponse(ApiConfig.getIns().getService().deleteAddress(id));
    }

    //编辑收货地址
    public Observable<Object> updateAddress(int id, String consignee, String contact, String province, String city, String district, String detailAddress, int isDefault) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", consignee);
        map.put("phoneNumber", contact);
        map.put("province", province);
        map.put("city", city);
        map.put("region", district);
        map.put("detailAddress", detailAddress);
        map.put("defaultStatus", isDefault);
        // The id is sent twice, once as its own service argument and once inside the body.
        map.put("id", id);
        return handleResponse(ApiConfig.getIns().getService().updateAddress(id, toRequestBody(map)));
    }

    //清空购物车
    public Observable<Object> clearShopCar() {
        return handleResponse(ApiConfig.getIns().getService().clearShopCar());
    }

    //添加商品到购物车
    public Observable<Object> addGoodsToShopCar(String goodsId, int count, String spuId, String spec1, String spec2, String spec3, String spec4, String spec5, String productAttr) {
        Map<String, Object> params = new HashMap<>();
        // goodsId is sent as productSkuId and spuId as productId, so callers must pass the SKU id
        // first and the product id third.
        params.put("productSkuId", goodsId);
        params.put("quantity", count);
        params.put("productId", spuId);
        // All five sp slots and productAttr are put whatever their values; the key layout matches
        // updateCartGoods.
        params.put("sp1", spec1);
        params.put("sp2", spec2);
        params.put("sp3", spec3);
        params.put("sp4", spec4);
        params.put("sp5", spec5);
        params.put("productAttr", productAttr);
        return handleResponse(ApiConfig.getIns().getService().addGoodsToShopCar(toRequestBody(params)));
    }

    //获取购物车商品列表
    public Observable<ShopCarDataEntity> getShopCarData(int pageNum, String areaId) {
        // Page size is fixed at 10. The service takes pageNum, pageSize and areaId in that order.
        return handleResponse(ApiConfig.getIns().getService().getShopCarData(pageNum, 10, areaId));
    }

    //获取购物车商品列表
    public Observable<ShopCarDataEntity> getShopCarData(int pageNum, String areaId, int pageSize) {
        // This overload lets the caller choose the page size. Note that its parameters put areaId
        // before pageSize, while the service call puts pageSize second.
        return handleResponse(ApiConfig.getIns().getService().getShopCarData(pageNum, pageSize, areaId));
    }

    //更改购物车数量
    public Observable<Object> updateCartQuantity(int id, int quantity) {
        // Sets the quantity directly from the caller's value; nothing here checks for zero or
        // negative counts.
        return handleResponse(ApiConfig.getIns().getService().updateCartQuantity(id, quantity));
    }

    //购物车修改商品
    public Observable<ShopCarDataEntity.ListEntity.OmsCartItemListEntity> updateCartGoods(String productId,
                                                                                 String cartId,
                                                                                 int quantity,
                                                                                 String productSkuId,
                                                                                 String spec1,
                                                                                 String spec2,
                                                                                 String spec3,
                                                                                 String spec4,
                                                                                 String spec5,
                                                                                 String productAttr) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        // cartId goes under the key id. The other keys match addGoodsToShopCar, so a changed key
        // name must be changed in both places.
        params.put("id", cartId);
        params.put("productSkuId", productSkuId);
        params.put("quantity", quantity);
        params.put("sp1", spec1);
        params.put("sp2", spec2);
        params.put("sp3", spec3);
        params.put("sp4", spec4);
        params.put("sp5", spec5);
        params.put("productAttr", productAttr);
        return handleResponse(ApiConfig.getIns().getService().updateCartGoods(toRequestBody(params)));
    }

    //删除购物车数据
    public Observable<Object> deleteShopCar(List<Integer> datas) {
        // Posts the ids as a bare JSON array, not wrapped in an object.
        return handleResponse(ApiConfig.getIns().getService().deleteShopCar(RequestBody.create(GsonUtils.getInstance().toJson(datas), MediaType.parse("application/json; charset=utf-8"))));
    }

    //生成确认订单
    public Observable<ConfimOrderEntity> generateConfimOrderList(List<ConfimOrderEntity.ProductCountEntity> datas) {
        // This overload serializes a list of ProductCountEntity objects into a JSON array of
        // objects.
        return handleResponse(ApiConfig.getIns().getService().generateConfimOrderList(RequestBody.create(GsonUtils.getInstance().toJson(datas), MediaType.parse("application/json; charset=utf-8"))));
    }

    //生成确认订单
    public Observable<ConfimOrderEntity> generateConfimOrderList(String areaId, List<Integer> datas) {
        // This overload sends areaId as a separate argument and the integer list as a JSON array
        // body.
        return handleResponse(ApiConfig.getIns().getService().generateConfimOrderList(areaId, RequestBody.create(GsonUtils.getInstance().toJson(datas), MediaType.parse("application/json; charset=utf-8"))));
    }

    //确认订单
    public Observable<OrderMsgEntity> confimOrder(Map<String, Object> params) {
        // Posts the caller's map unchanged.
        return handleResponse(ApiConfig.getIns().getService().confimOrder(toRequestBody(params)));
    }

    //创建订单
    public Observable<OrderMsgEntity> createOrder(List<ConfimOrderEntity.ProductCountEntity> datas) {
        // Serializes the same list type as the first generateConfimOrderList overload.
        return handleResponse(ApiConfig.getIns().getService().createOrder(RequestBody.create(GsonUtils.getInstance().toJson(datas), MediaType.parse("application/json; charset=utf-8"))));
    }

    //修改订单收货地址
    public Observable<Object> updateOrderAddress(int orderId, int addressId) {
        // Both ids are passed as ints in the order orderId, addressId.
        return handleResponse(ApiConfig.getIns().getService().updateOrderAddress(orderId, addressId));
    }

    //获取一个默认收货地址
    public Observable<AddressEntity> getDefaultAddress() {
        return handleResponse(ApiConfig.getIns().getService().getDefaultAddress());
    }

    //检测更新
    public Observable<UpdateApkEntity> checkApkUpdate(String versionNo, String versionPlatform) {
        // Both version strings are forwarded unchanged; no comparison is done here.
        return handleResponse(ApiConfig.getIns().getService().checkApkUpdate(versionNo, versionPlatform));
    }

    //上传视频
    public Observable<SimpleStringEntity> uploadVideo(String file) {
        // new File only wraps the path; OkHttp reads the file when it writes the request body, so
        // a missing or unreadable file does not fail at this point.
        File videoFile = new File(file);
        // The form part is named profile, and its filename is the path's last segment: for example
        // "/a/b/clip.mp4" gives "clip.mp4". The media type is video/mp4 whatever the file's
        // extension.
        final MultipartBody multipartBody = new MultipartBody.Builder()
                .addFormDataPart("profile", videoFile.getName(),
                        RequestBody.create(MediaType.parse("video/mp4"), videoFile))
                .build();
        return handleResponse(ApiConfig.getIns().getService().uploadVideo(multipartBody));
    }

    //获取用户信息
    public Observable<LoginInfoEntity.UserInfoBean> getUserInfo() {
        // Takes no arguments; the user is identified only by whatever the service layer adds to
        // the request.
        return handleResponse(ApiConfig.getIns().getService().getUserInfo());
    }

    /**
     * Like getUserInfo, this yields a UserInfoBean with no arguments, but through a separate
     * service method.
     */
    public Observable<LoginInfoEntity.UserInfoBean> getUserInfoMsg() {
        return handleResponse(ApiConfig.getIns().getService().getUserInfoMsg());
    }

    //根据手机号获取用户
    public Observable<LoginInfoEntity.UserInfoBean> getUserByPhone(String phone) {
        // Looks the user up by the phone string exactly as given.
        return handleResponse(ApiConfig.getIns().getService().getUserByPhone(phone));
    }

    //获取银行卡列表
    public Observable<List<UpdateApkEntity>> getBankList() {
        return handleResponse(ApiConfig.getIns().getService().getBankList());
    }

    //绑定支付宝账号或银行卡
    public Observable<Object> bindAliPayAccountOrBank(Map<String, Object> params) {
        // Posts the caller's map unchanged for both account kinds; this method does not tell them
        // apart.
        return handleResponse(ApiConfig.getIns().getService().bindAliPayAccountOrBank(toRequestBody(params)));
    }

    //删除账号
    public Observable<Object> deleteAccount(String id) {
        return handleResponse(ApiConfig.getIns().getService().deleteAccount(id));
    }

    /**
     * Every map-based call in this class sends its body through here. Because the maps are
     * HashMaps, the order of keys in the JSON follows hash iteration, not the order of the put
     * calls.
     */
    protected RequestBody toRequestBody(Map<String, Object> params) {
        return RequestBody.create(GsonUtils.getInstance().toJson(params), MediaType.parse("application/json; charset=utf-8"));
    }

    //完善用户信息
    public Observable<Integer> completeUserInfo(String cardType, String code, String idCard, String name, String oliCard, String phone) {
        // All six keys are put unconditionally, unlike updateUserInfo, which drops empty values.
        Map<String, Object> params = new HashMap<>();
        params.put("cardType", cardType);
        params.put("code", code);
        params.put("idCard", idCard);
        params.put("name", name);
        params.put("oliCard", oliCard);
        params.put("phone", phone);
        return handleResponse(ApiConfig.getIns().getService().completeUserInfo(toRequestBody(params)));
    }

    //实名认证列表
    public Observable<List<RealNameMsgEntity>> umsCertificationList() {
        // Returns the whole list at once, with no paging.
        return handleResponse(ApiConfig.getIns().getService().umsCertificationList());
    }

    //添加实名认证
    public Observable<RealNameMsgEntity> addUmsCertification(Map<String, Object> params) {
        // Returns the created record as a RealNameMsgEntity.
        return handleResponse(ApiConfig.getIns().getService().addUmsCertification(toRequestBody(params)));
    }

    //删除实名认证
    public Observable<Object> deleteUmsCertificationList(int id) {
        return handleResponse(ApiConfig.getIns().getService().deleteUmsCertificationList(id));
    }

    //更新实名认证状态
    public Observable<Object> updateCertificationStatus(int id) {
        // Only the record id is sent; the new status is not chosen by the caller.
        return handleResponse(ApiConfig.getIns().getService().updateCertificationStatus(id));
    }

    //获取账户列表
    public Observable<BaseListEntity<AccountListEntity>> getAccountList(int currentPage) {
        // Uses a fixed page size of 30, larger than the 10 used by most other paged calls here.
        return handleResponse(ApiConfig.getIns().getService().getAccountList(currentPage, 30));
    }

    //邀请列表
    public Observable<BaseListEntity<AccountListEntity>> inviteList(int currentPage, int userId) {
        // The service receives currentPage, then userId, then the fixed 10.
        return handleResponse(ApiConfig.getIns().getService().inviteList(currentPage, userId, 10));
    }

    //更改用户信息
    public Observable<Object> updateUserInfo(String headImg, String birthday, String name, String personalizedSignature) {
        // Only non-empty fields are sent, so a partial update leaves out the others. For example,
        // only a birthday gives {"birthday":...}, and four empty values give {}.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(headImg)) {
            params.put("headImg", headImg);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(personalizedSignature)) {
            params.put("personalizedSignature", personalizedSignature);
        }
        return handleResponse(ApiConfig.getIns().getService().updateUserInfo(toRequestBody(params)));
    }

    //会员资产
    public Observable<LoginInfoEntity.UserInfoBean> memberAsset() {
        // Takes no arguments and reuses the UserInfoBean type for the asset data.
        return handleResponse(ApiConfig.getIns().getService().memberAsset());
    }

    //会员配置
    public Observable<List<VipMsgEntity>> memberConfig(String type) {
        // type is passed through as a String.
        return handleResponse(ApiConfig.getIns().getService().memberConfig(type));
    }

    //创建会员订单
    public Observable<OrderMsgEntity> createVipOrder(String first, String second, String third, String fourth) {
        // The four strings are forwarded in the same order.
        return handleResponse(ApiConfig.getIns().getService().createVipOrder(first, second, third, fourth));
    }

    //会员退款申请
    public Observable<String> createVipReturnApply(String id) {
        // The result is a plain String.
        return handleResponse(ApiConfig.getIns().getService().createVipReturnApply(id));
    }

    //取消会员
    public Observable<Object> cancelMember(int id) {
        return handleResponse(ApiConfig.getIns().getService().cancelMember(id));
    }

    //获取分享图片
    public Observable<List<VipMsgEntity>> getShareImg() {
        // Yields a list of the same VipMsgEntity type as memberConfig.
        return handleResponse(ApiConfig.getIns().getService().getShareImg());
    }

    //上级审核
    public Observable<Object> parentAudit(int id, String status) {
        // status is a free String, not checked here.
        return handleResponse(ApiConfig.getIns().getService().parentAudit(id, status));
    }

    //提现
    public Observable<Object> createWithdraw(String openid, String pay_method, String dodAmount) {
        // All three values, including the amount, are sent as strings unchanged.
        return handleResponse(ApiConfig.getIns().getService().createWithdraw(openid, pay_method, dodAmount));
    }

    //钱包配置
    public Observable<WalletConfigEntity> getWalletConfig() {
        return handleResponse(ApiConfig.getIns().getService().getWalletConfig());
    }

    //获取业务员信息
    public Observable<LoginInfoEntity.UserInfoBean> getSalesman() {
        return handleResponse(ApiConfig.getIns().getService().getSalesman());
    }


    //更新默认账号
    public Observable<Object> updateDefaultAccountList(int furtherHandId) {
        // The single id is passed straight through.
        return handleResponse(ApiConfig.getIns().getService().updateDefaultAccountList(furtherHandId));
    }


    //获取游戏账号列表
    public Observable<List<GameAccountEntity>> getGameAccountList() {
        return handleResponse(ApiConfig.getIns().getService().getGameAccountList());
    }

    //获取OSS签名
    public Observable<OssSignEntity> getOssSign() {
        return handleResponse(ApiConfig.getIns().getService().getOssSign());
    }


    //获取游戏列表
    public Observable<BaseListEntity<GameListEntity>> getGameRouteList(int type) {
        // Always passes 100 as the second argument, so only type varies.
        return handleResponse(ApiConfig.getIns().getService().getGameRouteList(type, 100));
    }

    //添加游戏账号
    public Observable<Object> addGameAccount(String phone, int gameId) {
        // phone and gameId are sent as separate arguments.
        return handleResponse(ApiConfig.getIns().getService().addGameAccount(phone, gameId));
    }

    //获取支付单号
    public Observable<OrderMsgEntity> getDribPayNo(Map<String, Object> params) {
        // Both this call and toPay post the caller's map unchanged and return OrderMsgEntity.
        return handleResponse(ApiConfig.getIns().getService().getDribPayNo(toRequestBody(params)));
    }

    //支付
    public Observable<OrderMsgEntity> toPay(Map<String, Object> params) {
        return handleResponse(ApiConfig.getIns().getService().toPay(toRequestBody(params)));
    }

    //购买虚拟商品
    public Observable<OrderMsgEntity> buyUnrealGoods(String chargeAccount, String payType, String productId) {
        // The keys mix snake_case (charge_account, product_id) with camelCase (payType), and each
        // must be sent exactly as written.
        Map<String, Object> params = new HashMap<>();
        params.put("charge_account", chargeAccount);
        params.put("payType", payType);
        params.put("product_id", productId);
        return handleResponse(ApiConfig.getIns().getService().buyUnrealGoods(toRequestBody(params)));
    }

    //创建游戏订单
    public Observable<OrderMsgEntity> createGameOrder(Map<String, Object> params) {
        // Posts the caller's map unchanged.
        return handleResponse(ApiConfig.getIns().getService().createGameOrder(toRequestBody(params)));
    }

    //游戏订单支付
    public Observable<Object> gameOrderPay(String orderId) {
        // This overload yields a plain Object.
        return handleResponse(ApiConfig.getIns().getService().gameOrderPay(orderId));
    }

    //游戏订单支付
    public Observable<OrderMsgEntity> gameOrderPay(String orderId, String getTogether) {
        // The overload with getTogether yields an OrderMsgEntity instead of a plain Object.
        return handleResponse(ApiConfig.getIns().getService().gameOrderPay(orderId, getTogether));
    }

    public Observable<Object> gameMiNiDelete(String game_seq_no) {
        // game_seq_no is forwarded unchanged.
        return handleResponse(ApiConfig.getIns().getService().gameMiNiDelete(game_seq_no));
    }

    public Observable<String> createGiveDribOrder(String orderNo, String refundAmount, String tunAmountDetail) {
        // All three values, including amounts, are strings forwarded in order; the result is a
        // plain String.
        return handleResponse(ApiConfig.getIns().getService().createGiveDribOrder(orderNo, refundAmount, tunAmountDetail));
    }

    //获取订单详情
    public Observable<OilOrderEntity> getMemOrderDetail(String orderSn) {
        // The order is looked up by its string orderSn.
        return handleResponse(ApiConfig.getIns().getService().getMemOrderDetail(orderSn));
    }

    //获取订单列表
    public Observable<BaseListEntity<OilOrderEntity>> getOilOrderList(int pageNum) {
        // Only the page number varies; 10 is fixed.
        return handleResponse(ApiConfig.getIns().getService().getOilOrderList(pageNum, 10));
    }

    //充值
    public Observable<Object> rechargeDrib(String jsonData) {

        // jsonData goes to the service as it is, without the toRequestBody wrapping used by the
        // map-based calls.
        return handleResponse(ApiConfig.getIns().getService().rechargeDrib(jsonData));
    }

    public Observable<OrderMsgEntity> orientDribPay(String dzPayNo) {
        // Passes the pay number through and yields an OrderMsgEntity.
        return handleResponse(ApiConfig.getIns().getService().orientDribPay(dzPayNo));
    }

    //充值记录
    public Observable<BaseListEntity<RechargeRecordEntity>> getOilRechargeRecord(int pageNum) {

        // This record list and getCahsRechargeRecord both fix the second argument at 10.
        return handleResponse(ApiConfig.getIns().getService().getOilRechargeRecord(pageNum, 10));
    }

    //充值记录
    public Observable<BaseListEntity<RechargeRecordEntity>> getCahsRechargeRecord(int pageNum) {
        return handleResponse(ApiConfig.getIns().getService().getCahsRechargeRecord(pageNum, 10));
    }

    //消息中心
    public Observable<List<MsgCenterEntity>> getMsgCenter() {
        // Returns every entry at once, with no paging.
        return handleResponse(ApiConfig.getIns().getService().getMsgCenter());
    }

    public Observable<Double> payMoneyMember(String period) {
        // period is sent as a String, and the result is a bare Double.
        return handleResponse(ApiConfig.getIns().getService().payMoneyMember(period));
    }

    //预估收益详情
    public Observable<TotalEarningsEntity> predictAssetDetail(String month) {
        // month is forwarded as a string in whatever format the caller uses.
        return handleResponse(ApiConfig.getIns().getService().predictAssetDetail(month));
    }

    //预估分享记录
    public Observable<BalancePaymentsEntity> predictShareRecords(String month, String sort, int pageNum) {
        // The service receives month, sort, pageNum, then the fixed 10.
        return handleResponse(ApiConfig.getIns().getService().predictShareRecords(month, sort, pageNum, 10));
    }

    //消息列表
    public Observable<BaseListEntity<MsgCenterEntity.OmsMsgRecordBean>> getMsgList(int pageNum, String type) {
        // Here the fixed 10 is placed second, before type.
        return handleResponse(ApiConfig.getIns().getService().getMsgList(pageNum, 10, type));
    }

    //更新消息状态
    public Observable<Object> refreshMsgStatus(String id) {
        // The message id is a String here.
        return handleResponse(ApiConfig.getIns().getService().refreshMsgStatus(id));
    }

    //消息设置
    public Observable<MsgConfigEntity> msgConfig() {
        return handleResponse(ApiConfig.getIns().getService().msgConfig());
    }

    //更新消息设置
    public Observable<Object> updateMsgConfig(MsgConfigEntity entity) {
        Map<String, Object> params = new HashMap<>();
        // entity must not be null, since its getters are called directly. Only these five fields
        // are sent; any other fields of the entity are not.
        params.put("id", entity.getId());
        params.put("commission", entity.getCommission());
        params.put("omsSystem", entity.getOmsSystem());
        params.put("activity", entity.getActivity());
        params.put("mid", entity.getMid());
        return handleResponse(ApiConfig.getIns().getService().updateMsgConfig(toRequestBody(params)));
    }

    //我的钱包
    public Observable<MyWalletEntity> myWallet(int period, String type, int userId) {
        // myWallet and getBalancePayments pass the same four arguments: period, type, userId, then
        // 10.
        return handleResponse(ApiConfig.getIns().getService().myWallet(period, type, userId, 10));
    }


    //余额收支
    public Observable<BalancePaymentsEntity> getBalancePayments(int period, String type, int userId) {
        return handleResponse(ApiConfig.getIns().getService().getBalancePayments(period, type, userId, 10));
    }

    //签到
    public Observable<SignInfoEntity> sign() {
        // Takes no arguments and returns the result of the sign-in as a SignInfoEntity.
        return handleResponse(ApiConfig.getIns().getService().sign());
    }

    //签到配置
    public Observable<List<SignConfigEntity>> signConfig(int type) {
        // type is an int here.
        return handleResponse(ApiConfig.getIns().getService().signConfig(type));
    }

    //注册业务员
    public Observable<Object> registerSalesman(String idCard, String code, String name, String phone, String salesmanId, String unionId) {
        Map<String, Object> params = new HashMap<>();
        // idCard is sent under the key card.
        params.put("card", idCard);
        params.put("code", code);
        params.put("name", name);
        params.put("phone", phone);
        params.put("salesmanId", salesmanId);
        // unionId is sent under the key supUnId.
        params.put("supUnId", unionId);
        return handleResponse(ApiConfig.getIns().getService().registerSalesman(toRequestBody(params)));
    }

    //获取广告码列表
    public Observable<BaseListEntity<GameListEntity>> getAdvertCodeList(int pageNum) {
        // Only the page number varies; 10 is fixed.
        return handleResponse(ApiConfig.getIns().getService().getAdvertCodeList(pageNum, 10));
    }

    //获取广告配置
    public Observable<List<Integer>> getAdvertConfig() {
        // The result is a bare list of integers.
        return handleResponse(ApiConfig.getIns().getService().getAdvertConfig());
    }

    //修改广告码名称
    public Observable<Object> advertCodeUpdateName(int advertId, String name) {
        // The advert code is named by its int id.
        return handleResponse(ApiConfig.getIns().getService().advertCodeUpdateName(advertId, name));
    }

    //修改广告码状态
    public Observable<Object> advertCodeUpdateStatus(int advertId, String type) {
        return handleResponse(ApiConfig.getIns().getService().advertCodeUpdateStatus(advertId, type));
    }

    //停用广告码
    public Observable<Object> advertCodeStop(int advertId) {
        // Only the id is sent.
        return handleResponse(ApiConfig.getIns().getService().advertCodeStop(advertId));
    }

    //购买广告码
    public Observable<OrderMsgEntity> buyAdavertCode(String advertName, int defaultNum, String openId) {
        // defaultNum is an int placed between the name and openId.
        return handleResponse(ApiConfig.getIns().getService().buyAdavertCode(advertName, defaultNum, openId));
    }

    //追加购买广告码
    public Observable<OrderMsgEntity> buyAdavertCodeAdd(int advertId, String openId, int amount) {
        // The argument order is advertId, openId, amount, unchanged from the parameters.
        return handleResponse(ApiConfig.getIns().getService().buyAdavertCodeAdd(advertId, openId, amount));
    }

    public Observable<Object> addGuotongOrderId(String back, String order_no) {
        // Both strings are forwarded in order.
        return handleResponse(ApiConfig.getIns().getService().addGuotongOrderId(back, order_no));
    }


    //获取订单列表
    public Observable<OrderEntity> getOrderList(int currentPage, int state, int type) {
        // The fixed 10 sits second, before state and type.
        return handleResponse(ApiConfig.getIns().getService().getOrderList(currentPage, 10, state, type));
    }

    //删除订单
    public Observable<Object> deleteOrder(int id) {
        return handleResponse(ApiConfig.getIns().getService().deleteOrder(id));
    }

    //确认收货
    public Observable<Object> receiveOrder(int id) {
        return handleResponse(ApiConfig.getIns().getService().receiveOrder(id));
    }

    //获取订单详情
    public Observable<OrderEntity.ListEntity> getOrderDetails(int id) {
        // The detail is looked up by the int id, unlike getMemOrderDetail, which takes a string
        // orderSn.
        return handleResponse(ApiConfig.getIns().getService().getOrderDetails(id));
    }

    //取消订单
    public Observable<Object> cancelOrder(int id) {
        return handleResponse(ApiConfig.getIns().getService().cancelOrder(id));
    }

    //查看物流
    public Observable<String> getLogistics(String orderSn) {
        // The result is a plain String.
        return handleResponse(ApiConfig.getIns().getService().getLogistics(orderSn));
    }

    //获取订单售后状态
    public Observable<Object> getOrderApplyStatus(String id) {
        // The string id is forwarded, and the result is left as Object.
        return handleResponse(ApiConfig.getIns().getService().getOrderApplyStatus(id));
    }

    //申请售后
    public Observable<Object> applyAfterSale(Map<String, Object> params) {
        // Posts the caller's map unchanged.
        return handleResponse(ApiConfig.getIns().getService().applyAfterSale(toRequestBody(params)));
    }

    //取消售后
    public Observable<Object> cancelAfterSale(int id) {
        return handleResponse(ApiConfig.getIns().getService().cancelAfterSale(id));
    }

    //售后详情
    public Observable<OrderApplySaleStatusEntity> getAfterSaleDetails(int id) {
        // The record is looked up by its int id.
        return handleResponse(ApiConfig.getIns().getService().getAfterSaleDetails(id));
    }

    //售后列表
    public Observable<OrderAfterSaleEntity> getAfterSaleList(int pageNum) {
        // Only the page number varies; 10 is fixed.
        return handleResponse(ApiConfig.getIns().getService().getAfterSaleList(pageNum, 10));
    }

    //售后原因
    public Observable<List<ApplyAfterSaleReasonEntity>> getAfterSaleReason() {
        // Takes no arguments and returns the whole list.
        return handleResponse(ApiConfig.getIns().getService().getAfterSaleReason());
    }

    //售后填写物流
    public Observable<Object> afterSaleLogis(int id, String deliverySn, String deliveryCompany) {
        Map<String, Object> params = new HashMap<>();
        // All three keys are put whatever their values.
        params.put("id", id);
        params.put("deliverySn", deliverySn);
        params.put("deliveryCompany", deliveryCompany);
        return handleResponse(ApiConfig.getIns().getService().afterSaleLogis(toRequestBody(params)));
    }

    //获取商品分类
    public Observable<List<ExchangeCategoryEntity>> getExProductCateList(int parentCatId) {
        return handleResponse(ApiConfig.getIns().getService().getExProductCateList(parentCatId));
    }

    //获取子分类
    public Observable<ExchangeCategoryEntity> getExchangeChildCatList(int areaId, int parentCatId) {
        // areaId comes before parentCatId in both this method and the service call.
        return handleResponse(ApiConfig.getIns().getService().getExchangeChildCatList(areaId, parentCatId));
    }

    //获取兑换商品列表
    public Observable<BaseListEntity<HomeGoodsEntity.ListEntity>> getExchangeGoodsList(int currentPage, int tag, int upType, String id, String sort, String order) {
        // The service receives tag before currentPage, then upType, the fixed 10, id, sort and
        // order, which is a different order from this method's parameters.
        return handleResponse(ApiConfig.getIns().getService().getExchangeGoodsList(tag, currentPage, upType, 10, id, sort, order));
    }

    //获取兑换商品列表
    public Observable<BaseListEntity<HomeGoodsEntity.ListEntity>> getExchangeGoodsList(int areaId, String keyword, int oneProductCategoryId, int pageNum, String productCategoryType, String sex, String type) {
        // areaId, oneProductCategoryId, pageNum and pageSize are always sent. oneProductCategoryId
        // goes out as a plain int even when it is -1, unlike the empty-string rule in
        // getProductGoodsList.
        Map<String, Object> params = new HashMap<>();
        params.put("areaId", areaId);
        // keyword, productCategoryType, sex and type are added only when non-empty, so null and ""
        // both leave the key out.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("oneProductCategoryId", oneProductCategoryId);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        if (!TextUtils.isEmpty(productCategoryType)) {
            params.put("productCategoryType", productCategoryType);
        }
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        return handleResponse(ApiConfig.getIns().getService().getExchangeGoodsList(toRequestBody(params)));
    }

    //联通业绩
    public Observable<UnicomMainChannelEntity> getUnicomResult(int currentPage, int channel_type, String cz_startTime, String cz_endTime) {
        Map<String, Object> params = new HashMap<>();
        // The keys are renamed: currentPage becomes pageNum, channel_type becomes roleType, and
        // cz_startTime and cz_endTime become startTime and endTime.
        params.put("pageNum", currentPage);
        params.put("pageSize", 10);
        params.put("roleType", channel_type);
        params.put("startTime", cz_startTime);
        params.put("endTime", cz_endTime);
        return handleResponse(ApiConfig.getIns().getService().getUnicomResult(toRequestBody(params)));
    }

    //联通子渠道业绩
    public Observable<UnicomChildChannelEntity> getUnicomChildResults(String currentPage, String typeEngName) {
        // Both values, including the page, are strings here.
        return handleResponse(ApiConfig.getIns().getService().getUnicomChildResults(currentPage, typeEngName));
    }

    //获取套餐
    public Observable<List<UnicomPackageEntity>> getPackage() {
        return handleResponse(ApiConfig.getIns().getService().getPackage());
    }

    //购买
    public Observable<OrderMsgEntity> buyMiniCard(String payType, int id) {
        // The two-argument overload sends only payType and the id.
        return handleResponse(ApiConfig.getIns().getService().buyMiniCard(payType, id));
    }

    //购买
    public Observable<OrderMsgEntity> buyMiniCard(String payType, int id, int money) {
        // This overload adds an int money as a third argument.
        return handleResponse(ApiConfig.getIns().getService().buyMiniCard(payType, id, money));
    }

    //卡管理列表
    public Observable<MiNiCardManageEntity> miniCardList(int pageNum, String status, int type) {
        // The service receives pageNum, status, type, then the fixed 10.
        return handleResponse(ApiConfig.getIns().getService().miniCardList(pageNum, status, type, 10));
    }

    //领取卡
    public Observable<Object> receiveMiniCard(String id) {
        return handleResponse(ApiConfig.getIns().getService().receiveMiniCard(id));
    }

    //子通道新增
    public Observable<Object> childChannelAdd(String name, String newphone, int package_id) {
        Map<String, Object> params = new HashMap<>();
        // code, idCard and oldPhone are always sent as empty strings.
        params.put("code", "");
        params.put("idCard", "");
        params.put("name", name);
        // newphone is sent as newPhone and package_id as packageId.
        params.put("newPhone", newphone);
        params.put("oldPhone", "");
        params.put("packageId", package_id);
        return handleResponse(ApiConfig.getIns().getService().childChannelAdd(toRequestBody(params)));
    }

    //子通道列表
    public Observable<UnicomTeamManageEntity> getChildChannelList(String status, String keyword, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        // status and keyword are put whatever their values, including null or empty.
        params.put("status", status);
        params.put("keyword", keyword);
        params.put("pageNum", pageNum);
        // pageSize is put as the string "10", so the JSON carries "10" in quotes, while the other
        // bodies here send the number 10.
        params.put("pageSize", "10");
        return handleResponse(ApiConfig.getIns().getService().getChildChannelList(toRequestBody(params)));
    }

    //联通取消
    public Observable<String> unicomCancel(int id) {
        // The result is a plain String.
        return handleResponse(ApiConfig.getIns().getService().unicomCancel(id));
    }

    //团队管理
    public Observable<UnicomTeamManageEntity> unicomTeamManage(int currentPage) {
        // Only the page number varies; 10 is fixed.
        return handleResponse(ApiConfig.getIns().getService().unicomTeamManage(currentPage, 10));
    }

}
