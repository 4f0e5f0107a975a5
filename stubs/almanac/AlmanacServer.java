// Stand-in for the almanac web site, which can't be reached from here: a small HTTP server on
// this machine that computes each day's page with cn.6tail:lunar, in the structure that
// Tab4Fragment.parseAlmanac reads. GET /{y}/{y}-{m}-{d}.html answers that day; anything else 404.
// Run: java almanac.AlmanacServer PORT; the app's system property almanac.url points at it.
package almanac;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlmanacServer {
    private static final Pattern DAY = Pattern.compile("/(\\d+)/(\\d+)-(\\d+)-(\\d+)\\.html");

    private AlmanacServer() {
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /** Starts serving on 127.0.0.1 at the port (0 picks a free one); the caller stops it. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", AlmanacServer::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Matcher m = DAY.matcher(exchange.getRequestURI().getPath());
        String page = null;
        if (m.matches() && m.group(1).equals(m.group(2))) {
            try {
                page = page(Solar.fromYmd(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                        Integer.parseInt(m.group(4))));
            } catch (IllegalArgumentException e) {
                // not a date: 404
            }
        }
        byte[] body = (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String page(Solar solar) {
        Lunar lunar = solar.getLunar();
        return "<html><body><table><tbody><tr><td class=\"tr-p0\">"
                + "<span>" + lunar.getYearInGanZhi() + "年 " + lunar.getMonthInChinese() + "月</span>"
                + "<span>属" + lunar.getYearShengXiao() + "</span>"
                + "<span></span>"
                + "<span>" + lunar.getDayInChinese() + "</span>"
                + "<span></span><span></span>"
                + "<span>" + solar.getXingZuo() + "座</span>"
                + "</td></tr></tbody></table><div class=\"table-three-div\">"
                + spans(lunar.getDayYi()) + spans(lunar.getDayJi()) + "</div></body></html>";
    }

    private static String spans(List<String> items) {
        StringBuilder p = new StringBuilder("<p class=\"t-center\">");
        for (String item : items) {
            p.append("<span>").append(item).append("</span>");
        }
        return p.append("</p>").toString();
    }
}
