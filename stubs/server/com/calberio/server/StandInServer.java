package com.calberio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the pay server and the user server (billing and sign-in services, not rebuilt):
 * one small HTTP server on 127.0.0.1, on a free port, that answers the SDK's form posts from its
 * own state. It creates users (one open id per user name), creates QR orders with two pay URLs and
 * answers them unpaid until its caller marks one paid, and answers the monthly-zone query from the
 * zone state its caller sets. Replies are {"status":1,"data":{...}}, refusals {"status":0,"msg":...}.
 * Used by the tests and the starts only.
 */
public class StandInServer {
	private final HttpServer server;
	private final Map<String, String> openIds = new ConcurrentHashMap<String, String>();
	private final Map<String, JSONObject> orders = new ConcurrentHashMap<String, JSONObject>();
	private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
	private volatile boolean refuseLogins;
	private volatile JSONObject cycleZone;

	public StandInServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		setCycleZone(0, 0, "", "0");
	}

	/** The domain to put in the packaged config, ending with "/". */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public void refuseLogins(boolean refuse) {
		refuseLogins = refuse;
	}

	public void markPaid(String cpOrderId) {
		paidOrders.add(cpOrderId);
	}

	/** topicStatus 1 opens the zone; cycleTime is the player's monthly time, 0 for none. */
	public void setCycleZone(int topicStatus, long cycleTime, String topicName, String price) {
		try {
			cycleZone = new JSONObject().put("cycleTopicStatus", topicStatus).put("cycleTime", cycleTime)
					.put("cycleTopicName", topicName).put("cyclePrice", price);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether this server created a user with this open id. */
	public boolean gaveOpenId(String openId) {
		return openIds.containsValue(openId);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		JSONObject reply;
		try {
			reply = answer(exchange.getRequestURI().getPath(), form);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] bytes = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private JSONObject answer(String path, Map<String, String> form) throws JSONException {
		switch (path) {
			case "/oauth/user/quickCreateUser": {
				String userName = form.get("username");
				if (refuseLogins || userName == null || userName.isEmpty()) {
					return refuse("用户创建失败");
				}
				return ok(new JSONObject().put("openid",
						openIds.computeIfAbsent(userName, name -> UUID.randomUUID().toString().replace("-", ""))));
			}
			case "/pay/qrcode/preOrder": {
				String cpOrderId = form.get("cpOrderId");
				String price = form.getOrDefault("goodsPrice", "");
				if (cpOrderId == null || cpOrderId.isEmpty() || !price.matches("[1-9][0-9]*")
						|| orders.containsKey(cpOrderId)) {
					return refuse("下单失败：订单号或价格无效");
				}
				JSONObject order = new JSONObject().put("cpOrderId", cpOrderId)
						.put("goodsName", form.getOrDefault("goodsName", "")).put("goodsPrice", price)
						.put("weChatQRCodePayUrl", url() + "qrpay/wechat?order=" + cpOrderId)
						.put("aliQRCodePayUrl", url() + "qrpay/alipay?order=" + cpOrderId);
				orders.put(cpOrderId, order);
				return ok(order);
			}
			case "/pay/order/query": {
				JSONObject order = orders.get(String.valueOf(form.get("cpOrderId")));
				if (order == null) {
					return refuse("订单不存在");
				}
				boolean paid = paidOrders.contains(order.getString("cpOrderId"));
				return ok(new JSONObject().put("cpOrderId", order.getString("cpOrderId"))
						.put("goodsPrice", order.getString("goodsPrice"))
						.put("orderStatus", paid ? 0 : 1).put("msg", paid ? "支付成功" : "未支付"));
			}
			case "/pay/cycle/zone":
				return ok(cycleZone);
			default:
				return null;
		}
	}

	private static JSONObject ok(JSONObject data) throws JSONException {
		return new JSONObject().put("status", 1).put("data", data);
	}

	private static JSONObject refuse(String msg) throws JSONException {
		return new JSONObject().put("status", 0).put("msg", msg);
	}
}
