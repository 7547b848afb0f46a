// Stand-in for the app's backend server (test/launcher only): wallet, recharge, VIP purchase and exchange, cash-out, bills.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Balances live on the Account (balance = TaoTao coins, goldCoin); bills and withdrawals in this
 * area's state. Orders are created unpaid; a query of an order that a test marked paid (standin/order/paid)
 * applies it once: coins credited or VIP extended. All paths need the caller's token.
 * - PostUserBalance: TaoTaoBean of the caller.
 * - TaoTaoBill, RechargeBill, GoldBill, WithdrawBill: the caller's records, newest first, paged by PageIndex/PageSize.
 * - WalletBill: a BillBean summing the caller's coin bill. PostInvitationReward: the caller's rewards (none are made here).
 * - GoldWithdraw: aliAccount required, whole gold balance cashed out; refused with no gold; refusals carry DataBean {message}, which the screen reads.
 * - RedeemMember (TaoTao coins) / GoldRedeemMember (gold): monthCode priced by dictionary GoldExchangeVip; refused "余额不足".
 * - Pay/AliPayCreateOrderNew, Pay/WeiXinPayCreateOrder: BuyTaotaoCoin must be an ATaoTaoPrice item's coins.
 * - VipPay/AliPayCreateOrderNew, VipPay/WeiXinPayCreateOrder: buyMonthNum (0 = one-day trial, once), totalAmount.
 * - Pay|VipPay/AliPayQueryOrder|WeiXinPayQueryOrder: outTradeNo; unpaid is refused "订单未支付".
 * - TaoTaoSystem/RechargeVipPrice: List<VipBean> from dictionary VipPrice (itemcode month, itemname priceold, itemvalue pricenew).
 */
final class WalletRoutes implements Routes {

    static final class Bill {
        final String commodity;
        final long amount;
        final long time;
        final String context;

        Bill(String commodity, long amount, long time, String context) {
            this.commodity = commodity;
            this.amount = amount;
            this.time = time;
            this.context = context;
        }
    }

    /** Per user: coin bill, recharge bill, gold bill, withdrawals; orders already applied. */
    static final class State {
        final Map<String, List<Bill>> coin = new LinkedHashMap<>();
        final Map<String, List<Bill>> recharge = new LinkedHashMap<>();
        final Map<String, List<Bill>> gold = new LinkedHashMap<>();
        final Map<String, List<Bill>> withdraw = new LinkedHashMap<>();
        final java.util.Set<String> applied = new java.util.HashSet<>();

        static List<Bill> of(Map<String, List<Bill>> m, Account a) {
            return m.computeIfAbsent(a.userId, k -> new ArrayList<>());
        }
    }

    static State state(Store s) {
        return s.area(State.class, State::new);
    }

    @Override
    public void register(Router r) {
        r.user((req, s) -> Reply.ok(balance(req.user)), "api/TaoTaoWallet/PostUserBalance", "api/Wallet/PostUserBalance");
        r.user((req, s) -> Reply.ok(page(req, State.of(state(s).coin, req.user), "amount")), "api/TaoTaoWallet/TaoTaoBill");
        r.user((req, s) -> Reply.ok(page(req, State.of(state(s).recharge, req.user), "amount")), "api/TaoTaoWallet/RechargeBill");
        r.user((req, s) -> Reply.ok(page(req, State.of(state(s).gold, req.user), "goldAmount")), "api/TaoTaoWallet/GoldBill");
        r.user(WalletRoutes::withdrawBill, "api/TaoTaoWallet/WithdrawBill");
        r.user(WalletRoutes::walletBill, "api/TaoTaoWallet/WalletBill");
        r.user((req, s) -> Reply.ok(new ArrayList<>()), "api/TaoTaoWallet/PostInvitationReward", "api/Wallet/PostInvitationReward");
        r.user(WalletRoutes::goldWithdraw, "api/TaoTaoWallet/GoldWithdraw");
        r.user((req, s) -> redeem(req, s, false), "api/TaoTaoWallet/RedeemMember");
        r.user((req, s) -> redeem(req, s, true), "api/TaoTaoWallet/GoldRedeemMember", "api/Wallet/GoldRedeemMember");
        r.user((req, s) -> coinOrder(req, s, "CoinAliPay"), "api/Pay/AliPayCreateOrderNew");
        r.user((req, s) -> coinOrder(req, s, "CoinWeiXin"), "api/Pay/WeiXinPayCreateOrder");
        r.user((req, s) -> vipOrder(req, s, "VipAliPay"), "api/VipPay/AliPayCreateOrderNew");
        r.user((req, s) -> vipOrder(req, s, "VipWeiXin"), "api/VipPay/WeiXinPayCreateOrder");
        r.user((req, s) -> query(req, s, "Coin"), "api/Pay/AliPayQueryOrder", "api/Pay/WeiXinPayQueryOrder");
        r.user((req, s) -> query(req, s, "Vip"), "api/VipPay/AliPayQueryOrder", "api/VipPay/WeiXinPayQueryOrder");
        r.open(WalletRoutes::vipPrices, "api/TaoTaoSystem/RechargeVipPrice", "api/System/RechargeVipPrice");
    }

    /** Dictionaries the wallet screens read: prices, VIP privileges, exchange prices, VIP cards. */
    static void seed(Store s) {
        Seed.dict(s, "ATaoTaoPrice", "Tao6", "6", "60", "Tao30", "30", "300", "Tao98", "98", "980");
        Seed.dict(s, "VIPCount", "MsgCount", "私信次数", "10", "ThatDayMeetCount", "邀约次数", "3",
                "ViewCode", "阅后即焚秒数", "6", "ContactCount", "联系方式次数", "5");
        Seed.dict(s, "GoldExchangeVip", "OneMonthVip", "月卡", "300", "ThreeMonthVip", "季卡", "800",
                "SixMonthVip", "半年卡", "1500", "OneYearVip", "年卡", "2800");
        Seed.dict(s, "VipPrice", "1", "45", "30", "3", "135", "78", "6", "270", "138", "12", "540", "228");
    }

    static Map<String, Object> balance(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("balance", String.valueOf(a.balance));
        m.put("goldCoin", a.goldCoin);
        m.put("withdrawGoldNumber", a.goldCoin);
        m.put("withdrawGoldCoin", a.goldCoin);
        m.put("taoTaoRevenue", 0);
        m.put("rewardBalance", 0);
        m.put("effectiveBalance", a.balance);
        m.put("effectiveRewardBalance", 0);
        m.put("goldRevenue", 0);
        return m;
    }

    private static List<Map<String, Object>> page(Req req, List<Bill> bills, String amountKey) {
        int size = Math.max(1, req.i("PageSize", 10));
        int index = Math.max(1, req.i("PageIndex", 1));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = bills.size() - 1 - (index - 1) * size; i >= 0 && out.size() < size; i--) {
            Bill b = bills.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(amountKey, b.amount);
            m.put("commodity", b.commodity);
            m.put("billTime", b.time / 1000);
            m.put("context", b.context);
            out.add(m);
        }
        return out;
    }

    static Reply withdrawBill(Req req, Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : page(req, State.of(state(s).withdraw, req.user), "withdrawAmount")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("withdrawAmount", b.get("withdrawAmount"));
            m.put("withdrawStatus", b.get("context"));
            m.put("withdrawTime", b.get("billTime"));
            m.put("commodity", b.get("commodity"));
            m.put("context", "");
            out.add(m);
        }
        return Reply.ok(out);
    }

    static Reply walletBill(Req req, Store s) {
        long sum = 0;
        for (Bill b : State.of(state(s).coin, req.user)) sum += b.amount;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amount", sum);
        m.put("commodity", "钱包账单");
        m.put("billTime", s.now() / 1000);
        m.put("context", "");
        return Reply.ok(m);
    }

    static Reply goldWithdraw(Req req, Store s) {
        String account = req.p("aliAccount");
        if (account.isEmpty()) return HerRoutes.refuse("400", "请输入支付宝账号");
        Account a = req.user;
        if (a.goldCoin <= 0) return HerRoutes.refuse("400", "可提现金币不足");
        long amount = a.goldCoin;
        a.goldCoin = 0;
        State st = state(s);
        State.of(st.withdraw, a).add(new Bill("金币提现", amount, s.now(), "审核中"));
        State.of(st.gold, a).add(new Bill("金币提现", -amount, s.now(), account));
        return Reply.ok(Map.of("message", "提现申请已提交：" + amount + "金币"));
    }

    static Reply redeem(Req req, Store s, boolean withGold) {
        String code = req.p("monthCode");
        Store.DictItem item = null;
        for (Store.DictItem i : s.dict("GoldExchangeVip")) if (i.itemcode.equals(code)) item = i;
        if (item == null) return Reply.fail("400", "请选择会员类型");
        long price = (long) Double.parseDouble(item.itemvalue);
        Account a = req.user;
        if ((withGold ? a.goldCoin : a.balance) < price) return Reply.fail("400", "余额不足");
        State st = state(s);
        if (withGold) {
            a.goldCoin -= price;
            State.of(st.gold, a).add(new Bill("兑换" + item.itemname, -price, s.now(), ""));
        } else {
            a.balance -= price;
            State.of(st.coin, a).add(new Bill("兑换" + item.itemname, -price, s.now(), ""));
        }
        int months = code.startsWith("OneMonth") ? 1 : code.startsWith("ThreeMonth") ? 3 : code.startsWith("SixMonth") ? 6 : 12;
        extendVip(s, a, months * 30L * 86400_000L);
        return Reply.ok(Map.of("message", "兑换成功"));
    }

    private static void extendVip(Store s, Account a, long millis) {
        a.vipEndMillis = Math.max(a.vipEndMillis, s.now()) + millis;
    }

    static Reply coinOrder(Req req, Store s, String kind) {
        long coins = req.l("BuyTaotaoCoin", 0);
        Store.DictItem item = null;
        for (Store.DictItem i : s.dict("ATaoTaoPrice")) if (i.itemvalue.equals(String.valueOf(coins))) item = i;
        if (item == null) return Reply.fail("400", "无效的充值金额");
        Store.Order o = s.createOrder(req.user.userId, kind, item.itemname);
        o.details.put("coins", String.valueOf(coins));
        return Reply.ok(orderData(s, o, kind.endsWith("AliPay")));
    }

    static Reply vipOrder(Req req, Store s, String kind) {
        int months = req.i("buyMonthNum", -1);
        String amount = req.p("totalAmount");
        if (months < 0 || amount.isEmpty()) return Reply.fail("400", "请选择会员类型");
        if (months == 0 && req.user.experienceUsed) return Reply.fail("400", s.config.getOrDefault("experienceTips", "体验次数已用完"));
        Store.Order o = s.createOrder(req.user.userId, kind, amount);
        o.details.put("months", String.valueOf(months));
        return Reply.ok(orderData(s, o, kind.endsWith("AliPay")));
    }

    private static Map<String, Object> orderData(Store s, Store.Order o, boolean ali) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (ali) {
            m.put("body", "app_id=standin&amp;out_trade_no=" + o.tradeNo + "&amp;total_amount=" + o.amount);
        } else {
            m.put("appid", "wxstandin");
            m.put("partnerid", "standin");
            m.put("prepayid", "wx" + o.tradeNo);
            m.put("package", "Sign=WXPay");
            m.put("noncestr", s.randomHex(8));
            m.put("timestamp", String.valueOf(o.createdAt / 1000));
            m.put("sign", s.randomHex(16));
        }
        m.put("tradeNo", o.tradeNo);
        return m;
    }

    static Reply query(Req req, Store s, String prefix) {
        Store.Order o = s.orders.get(req.p("outTradeNo"));
        if (o == null || !o.userId.equals(req.user.userId) || !o.kind.startsWith(prefix)) return Reply.fail("404", "订单不存在");
        if (!o.paid) return Reply.fail("400", "订单未支付");
        State st = state(s);
        Account a = req.user;
        if (st.applied.add(o.tradeNo)) {
            if (prefix.equals("Coin")) {
                long coins = Long.parseLong(o.details.get("coins"));
                a.balance += coins;
                State.of(st.coin, a).add(new Bill("充值桃桃币", coins, s.now(), ""));
                State.of(st.recharge, a).add(new Bill("充值" + o.amount + "元", coins, s.now(), o.tradeNo));
            } else {
                int months = Integer.parseInt(o.details.get("months"));
                if (months == 0) a.experienceUsed = true;
                extendVip(s, a, months == 0 ? 86400_000L : months * 30L * 86400_000L);
            }
        }
        return Reply.ok(Map.of("message", "支付成功"));
    }

    static Reply vipPrices(Req req, Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.DictItem i : s.dict("VipPrice")) {
            int months = Integer.parseInt(i.itemcode);
            double now = Double.parseDouble(i.itemvalue);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("month", i.itemcode);
            m.put("priceold", i.itemname);
            m.put("pricenew", i.itemvalue);
            m.put("dayPrice", String.format("%.1f", now / (months * 30)));
            m.put("give", "");
            m.put("isYear", String.valueOf(months == 12));
            out.add(m);
        }
        return Reply.ok(out);
    }
}
