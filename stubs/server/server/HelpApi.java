// Replaces the app's backend (server side): HelpApi.ashx — help categories and articles.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HelpApi extends Api {
    Object run(String a, Req r) {
        switch (a) {
            case "GetHelpType":
                return rows("HelpTypeList", Store.helptypes);
            case "GetHelp": {
                String t = r.s("TypeID");
                return rows("HelpList", t.isEmpty() ? Store.help : find(Store.help, "TypeID", t));
            }
            case "GetNewHelp": {
                List<Map<String, Object>> l = new ArrayList<>(Store.help);
                l.sort((x, y) -> String.valueOf(y.get("AddDate")).compareTo(String.valueOf(x.get("AddDate"))));
                return rows("HelpList", l.subList(0, Math.min(5, l.size())));
            }
        }
        return null;
    }
}
