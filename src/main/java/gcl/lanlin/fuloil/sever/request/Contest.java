package gcl.lanlin.fuloil.sever.request;

/**
 * Every server endpoint is kept as a full literal URL. Codes such as A0341 or C043 are names only;
 * gaps and four-digit codes say nothing about order. All API paths sit under /api/cx/ except the
 * A000 upload servlet, and app_version lives on another host. Paths with hyphens or odd forms
 * (aboutus-zc, sendGood-detail, goodsDel1, shipmentGoodsls) are sent as written and must be kept
 * exactly. Entries with the same label can still point to different paths, such as A042 and A0421,
 * or C035 and C043. Code requests come before the action that consumes the code: A003 then A004,
 * A007 then A008, A010 then A011, A046 then A047.
 */
public class Contest {
    //上传图片
    public static final String A000 = "http://203.0.113.1/UploadServlet";
    //登录接口 参数type手机号transCode 1
    public static final String A001 = "http://203.0.113.1/api/cx/login";
    //登出接口
    public static final String A002 = "http://203.0.113.1/api/cx/logout";
    // 注册验证码
    public static final String A003 = "http://203.0.113.1/api/cx/getRegistarCode";
    // 注册 参数：登录用户名 登录密码 验证码
    public static final String A004 = "http://203.0.113.1/api/cx/register";
    // 广告栏
    public static final String A005 = "http://203.0.113.1/api/cx/getAD";
    // 修改登录密码 参数：旧登录密码  新登录密码
    public static final String A006 = "http://203.0.113.1/api/cx/editPsw";
    //登录找回密码  参数：用户名  id号码  验证码  新登录密码
    public static final String A007 = "http://203.0.113.1/api/cx/getFindPswCode";
    //登录找回密码
    public static final String A008 = "http://203.0.113.1/api/cx/findPsw";
    //修改支付密码  参数：旧支付密码  新支付密码
    public static final String A009 = "http://203.0.113.1/api/cx/amendZFPsw";
    //支付密码找回密码 验证码
    public static final String A010 = "http://203.0.113.1/api/cx/getEditZFCode";
    // 支付密码找回密码 参数：验证码  新支付密码
    public static final String A011 = "http://203.0.113.1/api/cx/editZFPsw";
    // 修改ID号码 id号码
    public static final String A012 = "http://203.0.113.1/api/cx/editIDCard";
    //用户详情 无
    public static final String A013 = "http://203.0.113.1/api/cx/userDetail";
    //银行卡列表
    public static final String A014 = "http://203.0.113.1/api/cx/bankCard";
    // 银行卡添加 参数：银行卡所属银行类型id 银行卡支行名 银行卡号  订单流水号（获取订单的url返回） 支付金额（与获取订单传递的一致）
    // 验证码功能参数：验证码
    public static final String A015 = "http://203.0.113.1/api/cx/bankCardAdd";
    //车牌列表 无
    public static final String A016 = "http://203.0.113.1/api/cx/carList";
    //车牌添加 参数:车牌，车辆类型id 流水号（获取订单的url返回） 支付金额（与获取订单传递的一致）
    // 验证码功能参数：验证码
    public static final String A017 = "http://203.0.113.1/api/cx/carInfoAdd";
    //银行类型列表 无
    public static final String A018 = "http://203.0.113.1/api/cx/bankTypeList";
    //车辆类型列表 无
    public static final String A019 = "http://203.0.113.1/api/cx/carTypeList";
    //在线支付列表
    public static final String A020 = "http://203.0.113.1/api/cx/onlinePaymentList";
    //在线支付类型列表 无
    public static final String A021 = "http://203.0.113.1/api/cx/payTypeList";
    //在线银行添加 参数：姓名  微信账号  支付宝账号 订单流水号（获取订单的url返回）支付金额（与获取订单传递的一致）
    // 验证码功能参数：验证码
    public static final String A022 = "http://203.0.113.1/api/cx/onlinePaymentAdd";
    //删除银行卡  参数：银行卡ID
    public static final String A023 = "http://203.0.113.1/api/cx/bankCardDel";
    //删除车牌  参数：车牌id
    public static final String A024 = "http://203.0.113.1/api/cx/carInfoDel";
    //删除在线支付  参数：在线支付id
    public static final String A025 = "http://203.0.113.1/api/cx/onlinePaymentDel";
    //发宝贝  参数：宝贝名称 宝贝描述  宝贝价格  宝贝图片 宝贝联系电话 供求类别  有效期  大类id  小类id
    public static final String A026 = "http://203.0.113.1/api/cx/bbsAdd";
    //供求类别列表
    public static final String A027 = "http://203.0.113.1/api/cx/kindList";
    //供求宝贝列表 参数：供求信息类型 年 供求信息类别id 最小价格 最大价格 关键字(可选)
    public static final String A028 = "http://203.0.113.1/api/cx/bbsList";
    //删除宝贝信息 参数：宝贝id
    public static final String A029 = "http://203.0.113.1/api/cx/delBbs";
    //宝贝详情 参数：宝贝ID
    public static final String A030 = "http://203.0.113.1/api/cx/bbsDetail";
    //回复宝贝信息  参数：宝贝id 回复信息
    public static final String A031 = "http://203.0.113.1/api/cx/replybbsAdd";
    //点赞宝贝信息  参数：宝贝ID  点赞类型(0: 未点赞1:已点赞)
    public static final String A032 = "http://203.0.113.1/api/cx/clickBbs";
    //油站列表 参数：经度 纬度 搜索内容（可选） 城市编码
    public static final String A033 = "http://203.0.113.1/api/cx/stationList";
    //油品类型列表 参数：类型 05柴油 07汽油
    public static final String A034 = "http://203.0.113.1/api/cx/petroleumList";
    //油品型号列表 参数：油品型号
    public static final String A0341 = "http://203.0.113.1/api/cx/typetroleumList";
    //油品品牌列表 参数：油品品牌
    public static final String A0342 = "http://203.0.113.1/api/cx/oilbrandList";
    //特约油站列表 无
    public static final String A0344 = "http://203.0.113.1/api/cx/tystationList";
    //根据油站手机号码获取商品价格 无
    public static final String A0345 = "http://203.0.113.1/api/cx/queryPriceByPhone";
    //产生综合平台订单 参数：用油方  收油方 面值 回馈 收益
    public static final String A0346 = "http://203.0.113.1/api/cx/generateOrder";
    //搜索就近的多个加油站 经度：longitude，纬度：latitude
    public static final String A0347 = "http://203.0.113.1/api/cx/nearestGasMore";
    // 搜索就近的一个加油站 经度：longitude，纬度：latitude
    public static final String A0348 = "http://203.0.113.1/api/cx/getNearestGas";
    //综合平台订单列表 无
    public static final String A0349 = "http://203.0.113.1/api/cx/platformOrderQuery";
    //加油站详细信息接口 参数：id 加油站id
    public static final String A035 = "http://203.0.113.1/api/cx/stationDetail";
    //充值（支付）产生订单 参数：加油站id  油品id  支付金额
    public static final String A0350 = "http://203.0.113.1/api/cx/payGenerateOrder";
    //特约油站详情 参数：特约油站id
    public static final String A0351 = "http://203.0.113.1/api/cx/tyStationDetail";
    //特约油站优惠活动列表 特约油站id（tys_id）
    public static final String A0352 = "http://203.0.113.1/api/cx/tyStSelList";
    // 特约油站优惠活动列表 特约油站优惠活动id（sel_id）
    public static final String A0353 = "http://203.0.113.1/api/cx/tyStSelDetail";
    //商城商家类别列表
    public static final String A036 = "http://203.0.113.1/api/cx/shopCatList";
    //编辑商家 参数：商家id(add) 商家名称 商家类型 商家营业地址 营业身份证 营业许可证 营业执照图片 商家图片  积分积累 担保交易 邮政系统配送 ems 营业执照
    public static final String A0361 = "http://203.0.113.1/api/cx/shopEdit";
    //获取商城商家列表 实时经度 实时纬度 分页起始数 多少记录 商家名称 商家状态 商家类型
    public static final String A037 = "http://203.0.113.1/api/cx/buyShopList";
    //任务列表
    public static final String A038 = "http://203.0.113.1/api/cx/roadmapList";
    //任务详情 任务id
    public static final String A039 = "http://203.0.113.1/api/cx/roadmapDetail";
    // 提现收款人列表
    public static final String A040 = "http://203.0.113.1/api/cx/getCollectionUser";
    //付款人列表
    public static final String A041 = "http://203.0.113.1/api/cx/getPayUser";
    //转账
    public static final String A042 = "http://203.0.113.1/api/cx/payment";
    //转账
    public static final String A0421 = "http://203.0.113.1/api/cx/ymmOilPayment";
    // 提现
    public static final String A043 = "http://203.0.113.1/api/cx/withdrawDeposit";
    // 收佣金
    public static final String A044 = "http://203.0.113.1/api/cx/commission";
    //充值记录
    public static final String A045 = "http://203.0.113.1/api/cx/rechargeList";
    //手机修改验证码
    public static final String A046 = "http://203.0.113.1/api/cx/getEditPhoneCode";
    //修改手机号码
    public static final String A047 = "http://203.0.113.1/api/cx/editPhone";
    //巴知道 客服热线
    public static final String A048 = "http://203.0.113.1/api/cx/aboutus";
    //用户头像添加
    public static final String A049 = "http://203.0.113.1/api/cx/logoEdit";
    //结算——身份证图片
    public static final String A050 = "http://203.0.113.1/api/cx/showIDCard";
    // 金额详情
    public static final String A051 = "http://203.0.113.1/api/cx/aboutus-zc";
    // 收佣金 佣金收款人
    public static final String A052 = "http://203.0.113.1/api/cx/money";
    // 收佣金 总佣金 收款人  佣金数  身份证后六位 登录密码
    public static final String A053 = "http://203.0.113.1/api/cx/backCommission";
    // 阿里 支付 参数：用户编号，订单类型（ gm,wy），支付类型（zfb），流动方式（in,out）
    // 阿里 支付 参数：用户编号，订单类型（ gm,wy），支付类型（wx），流动方式（in,out）
    public static final String A054 = "http://203.0.113.1/api/cx/AppPay";
    //供求浏览 参数：访问人数  分页起始数  多少响应记录 年  供求信息类型 搜索框内容 供求类别id 表id
    public static final String A055 = "http://203.0.113.1/api/cx/bbsLunList";
    //提现- 根据银行卡ID获得用户姓名 参数：银行卡ID
    public static final String A056 = "http://203.0.113.1/api/cx/getIDName";
    //商家宝贝详情 参数：特约油站
    public static final String A057 = "http://203.0.113.1/api/cx/buyShopDetail";
    //油站列表（10条记录）分页 参数：纬度 经度 分页起始数 多少记录
    public static final String A058 = "http://203.0.113.1/api/cx/stationListLoad";
    //微信 获取订单 参数：总金额 订单类型（ gm,wy）
    public static final String A059 = "http://203.0.113.1/api/cx/getWeXinOrderString";
    //使用帮助
    public static final String A060 = "http://203.0.113.1/api/cx/usinghelp";
    //资讯列表 参数：搜索栏的内容（可选） 分页起始数 多少记录
    public static final String A061 = "http://203.0.113.1/api/cx/infoList";
    //删除举报
    public static final String A062 = "http://203.0.113.1/api/cx/checkDel";
    //举报
    public static final String A063 = "http://203.0.113.1/api/cx/check";
    //余额支付 参数：总金额 支付（xzf,lczf）流水号
    public static final String A064 = "http://203.0.113.1/api/cx/pay-xz";
    //县级分公司列表
    public static final String A065 = "http://203.0.113.1/api/cx/affinityList";
    //商联
    public static final String A066 = "http://203.0.113.1/api/cx/businessList";
    // 编辑车辆信息 参数：车牌 类型id 长 宽 高
    public static final String A067 = "http://203.0.113.1/api/cx/editCarInfo";
    //id分享
    public static final String A068 = "http://203.0.113.1/api/cx/userShare";
    //送货
    public static final String A069 = "http://203.0.113.1/api/cx/mywayList";
    //二维码
    public static final String A070 = "http://203.0.113.1/api/cx/getQrcode";
    //资源加油站详情
    public static final String A071 = "http://203.0.113.1/api/cx/zyStationDetail";
    //加油站帖子列表
    public static final String A072 = "http://203.0.113.1/api/cx/stationDetails";
    //帖子点赞
    public static final String A073 = "http://203.0.113.1/api/cx/stationFollow";
    //我的点赞
    public static final String A074 = "http://203.0.113.1/api/cx/myStationFollow";
    //删除送货路线
    public static final String A075 = "http://203.0.113.1/api/cx/mywayDel";
    //添加送货路线
    public static final String A076 = "http://203.0.113.1/api/cx/mywayAdd";
    //添加好友列表
    public static final String A077 = "http://203.0.113.1/api/cx/friendList";
    //获取用户能使用的加油类型
    public static final String A078 = "http://203.0.113.1/api/cx/getUseType";
    //分享二维码列表
    public static final String A079 = "http://203.0.113.1/api/cx/shareList";
    //关联申请
    public static final String A080 = "http://203.0.113.1/api/cx/related_apply";
    //乐聚申请
    public static final String A081 = "http://203.0.113.1/api/cx/related_description";
    //地图定位
    public static final String A082 = "http://203.0.113.1/api/cx/vLastLocationV3";
    //历史轨迹
    public static final String A083 = "http://203.0.113.1/api/cx/vHisTrack24";
    //我的智云
    public static final String A084 = "http://203.0.113.1/api/cx/getZhiYun";
    //用户协议
    public static final String A088 = "http://203.0.113.1/api/cx/aboutus-yhxy";
    //隐私政策
    public static final String A089 = "http://203.0.113.1/api/cx/aboutus-yszc";
    //车辆类型介绍
    public static final String C033 = "http://203.0.113.1/api/cx/car-info";
    //发货
    public static final String C034 = "http://203.0.113.1/api/cx/sendOutGoods";
    //发货订单列表
    public static final String C035 = "http://203.0.113.1/api/cx/shipmentGoods";
    //收货列表
    public static final String C036 = "http://203.0.113.1/api/cx/sendGoodsList";
    //收货列表详情
    public static final String C037 = "http://203.0.113.1/api/cx/sendGood-detail";
    //用户分润端
    public static final String C038 = "http://203.0.113.1/api/cx/user-detail";
    //支付分运费
    public static final String C039 = "http://203.0.113.1/api/cx/paygoods";
    //删除货物
    public static final String C040 = "http://203.0.113.1/api/cx/goods-del";
    //查询规格
    public static final String C041 = "http://203.0.113.1/api/cx/selectCar";
    //申请人查询
    public static final String C042 = "http://203.0.113.1/api/cx/sendGoodsListTui";
    //    发货订单列表
    public static final String C043 = "http://203.0.113.1/api/cx/shipmentGoodsls";
    //    删除订单
    public static final String C044 = "http://203.0.113.1/api/cx/goodsDel1";
    //    申请退款列表
    public static final String C045 = "http://203.0.113.1/api/cx/refundOfDeposit";
    //帮助中心分利介绍
    public static final String N001 = "http://203.0.113.1/api/cx/aboutus-fljs";
    //帮助中心分利规则
    public static final String N002 = "http://203.0.113.1/api/cx/aboutus-flgz";
    //推广中心
    public static final String N003 = "http://203.0.113.1/api/cx/extensionCentre";
    //推广列表
    public static final String N004 = "http://203.0.113.1/api/cx/promotion-list";

    /**
     * This repeats the host, but no constant here is built from it; changing RootUrl alone leaves
     * every other URL on the old host.
     */
    public static final String RootUrl = "http://203.0.113.1";
    //分类列表
    public static final String S001 = "http://203.0.113.1/api/cx/categoryList";
    //产品列表 参数：分类标签(categoryTag)
    public static final String S002 = "http://203.0.113.1/api/cx/getProductList";
    //参数：无用
    public static final String S003 = "http://203.0.113.1/api/cx/shoppingAddressList";
    //参数：地址ID
    public static final String S004 = "http://203.0.113.1/api/cx/shoppingAddressDefault";
    //参数：地址ID
    public static final String S005 = "http://203.0.113.1/api/cx/shoppingAddressDel";
    //参数：收货人shintoo_id联系电话 位置 详细地址
    public static final String S006 = "http://203.0.113.1/api/cx/shoppingAddressAdd";
    //参数：地址ID收货人联系电话 位置 详细地址
    public static final String S007 = "http://203.0.113.1/api/cx/shoppingAddressEdit";
    //参数：无用
    public static final String S008 = "http://203.0.113.1/api/cx/getShopAD";
    //参数：产品ID
    public static final String S009 = "http://203.0.113.1/api/cx/getProductInfo";
    //参数：地址ID
    public static final String S010 = "http://203.0.113.1/api/cx/getAddressInfo";
    //购物车参数：产品ID购买数量
    public static final String S011 = "http://203.0.113.1/api/cx/buyCartSave";
    //订单提交：参数：产品ID购买数量 收货地址id 支付方式（余额支付：1，支付宝：2，微信：3）physical物理标签（物理/非物理）
    public static final String S012 = "http://203.0.113.1/api/cx/orderpayment";
    //参数：订单编号，u_id 物理标签（pin：真，fal：非真）支付（xzf,lczf）
    public static final String S013 = "http://203.0.113.1/api/cx/payOrder";
    //订单列表：无用
    public static final String S014 = "http://203.0.113.1/api/cx/orderList";
    //取消订单：or_id
    public static final String S015 = "http://203.0.113.1/api/cx/cancelOrder";
    // 版本信息
    public static final String app_version = "http://updates.example/js/util/app_version.json";
}
