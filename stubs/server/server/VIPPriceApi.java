// Replaces the app's backend (server side): VIPPriceApi.ashx — the membership price list.
package server;

class VIPPriceApi extends Api {
    Object run(String a, Req r) {
        if (!a.equals("GetVIPPrice") && !a.equals("GetUpgradeVIPList")) return null;
        return rows("VIPPriceList", Store.vip);
    }
}
