package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in back end (see GolfServer): a plain stand-in for the account portal, the sign-in service's
 * web pages on which a signed-in user makes a child account (the app's CMC portal), beside the SSO sign-in stand-in.
 * No credentials are checked and no account has MFA. It answers the MFA check (accountProcessServices), issues
 * one-time login tokens for a portal address (sso/requestToken), and its gateway takes such a token and redirects
 * to that address (mobile/gateway/login). The child account page (portal/flow1) is a plain form of the child's
 * first name, last name and birth date; its submission makes the child's customer (a new GUID, kept with the
 * name and birth date in portalCustomers, which the back end's child registration reads) and answers a page that
 * hands the GUID back to the app as the app reads it: a CHILD_ACCOUNT_REQUEST_COMPLETED message passed to the
 * page's GMNEventHandler.handleEvent (the JavaScript interface that the app's portal web view adds). The sign-in
 * portal's create-account page (mobile/sso/{locale}/create-account) is a plain form of the user's name; its
 * submission makes the customer (a new GUID, kept with the name) and a one-time service ticket for it, which the page
 * hands to the app in a USER_AUTHENTICATED message, and which the DI token service then takes for that customer.
 */
final class AccountPortal {

    private final JsonObject customers;
    /** Login tokens not yet used, each with the portal address it was issued for. */
    private final Map<String, String> loginTokens = new ConcurrentHashMap<>();
    /** Service tickets of the accounts made here, not yet exchanged, each with its customer's GUID. */
    private final Map<String, String> tickets = new ConcurrentHashMap<>();

    AccountPortal(JsonObject customers) {
        this.customers = customers;
    }

    GolfServer.Reply mfaEnabled(GolfServer.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("mfaEnabled", false);
        return GolfServer.Reply.json(o);
    }

    /** The IT login token request (a form: customerGUID, service, appid, the access token): a fresh token. */
    GolfServer.Reply loginToken(GolfServer.Req r) {
        String token = UUID.randomUUID().toString().replace("-", "");
        loginTokens.put(token, r.query.getOrDefault("service", ""));
        JsonObject o = new JsonObject();
        o.addProperty("logintoken", token);
        return GolfServer.Reply.json(o);
    }

    /** The gateway: a login token issued for the destination signs in once and redirects there. */
    GolfServer.Reply gateway(GolfServer.Req r) {
        String destination = r.query.get("destination");
        String issuedFor = loginTokens.remove(r.query.getOrDefault("loginToken", ""));
        if (destination == null || !destination.equals(issuedFor)) {
            return page(401, "<p>Sign-in expired.</p>");
        }
        return new GolfServer.Reply(302, "text/plain", new byte[0], destination);
    }

    GolfServer.Reply childForm(GolfServer.Req r) {
        return page(200, form(""));
    }

    /** The form's submission: a child's customer is made, and the page hands its GUID to the app. */
    GolfServer.Reply createChild(GolfServer.Req r) {
        String first = r.query.getOrDefault("firstName", "").trim();
        String last = r.query.getOrDefault("lastName", "").trim();
        String born = r.query.getOrDefault("birthDate", "").trim();
        boolean dateOk;
        try {
            dateOk = !LocalDate.parse(born).isAfter(LocalDate.now(ZoneOffset.UTC));
        } catch (DateTimeParseException e) {
            dateOk = false;
        }
        if (first.isEmpty() || last.isEmpty() || !dateOk) {
            return page(400, form("<p class=\"error\">Enter the child's first and last name and a past birth date.</p>"));
        }
        String guid = UUID.randomUUID().toString();
        JsonObject child = new JsonObject();
        child.addProperty("customerGUID", guid);
        child.addProperty("firstName", first);
        child.addProperty("lastName", last);
        child.addProperty("birthDate", born);
        customers.add(guid, child);

        JsonObject data = new JsonObject();
        data.addProperty("childCustomerGUID", guid);
        JsonObject message = new JsonObject();
        message.addProperty("eventType", "CHILD_ACCOUNT_REQUEST_COMPLETED");
        message.addProperty("flowName", "CREATE_CHILD_ACCOUNT");
        message.addProperty("logMessage", "child account created");
        message.add("data", data);
        return handOn("Child account", first + " " + last, message);
    }

    GolfServer.Reply accountForm(GolfServer.Req r) {
        return page(200, "Create account", accountForm(""));
    }

    /** The create-account form's submission: the customer is made, and the page hands the app a service ticket. */
    GolfServer.Reply createAccount(GolfServer.Req r) {
        String name = r.query.getOrDefault("fullName", "").trim();
        if (name.isEmpty()) {
            return page(400, "Create account", accountForm("<p class=\"error\">Enter your name.</p>"));
        }
        String guid = UUID.randomUUID().toString();
        JsonObject customer = new JsonObject();
        customer.addProperty("customerGUID", guid);
        customer.addProperty("fullName", name);
        customers.add(guid, customer);
        String ticket = "ST-" + UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, guid);

        JsonObject data = new JsonObject();
        String host = r.headers.getFirst("X-Original-Host");
        data.addProperty("serviceUrl", "https://" + (host != null ? host : r.headers.getFirst("Host")) + "/mobile/sso");
        data.addProperty("serviceTicket", ticket);
        JsonObject message = new JsonObject();
        message.addProperty("eventType", "USER_AUTHENTICATED");
        message.addProperty("logMessage", "account created");
        message.add("data", data);
        return handOn("Create account", name, message);
    }

    /**
     * The page that says whose account is created and whose script hands the message to the app, passed to the page's
     * GMNEventHandler.handleEvent.
     */
    private static GolfServer.Reply handOn(String title, String name, JsonObject message) {
        return page(200, title, "<p>" + esc(name) + "'s account is created.</p>\n"
                + "<script type=\"application/json\" id=\"message\">" + message + "</script>\n"
                + "<script>GMNEventHandler.handleEvent(document.getElementById('message').textContent);</script>");
    }

    /** The customer made here whose service ticket this is, once; null for any other ticket. */
    JsonObject redeem(String ticket) {
        String guid = ticket == null ? null : tickets.remove(ticket);
        return guid == null ? null : customers.getAsJsonObject(guid);
    }

    private static String accountForm(String error) {
        return "<h1>Create account</h1>\n" + error
                + "<form method=\"post\" action=\"create-account\">\n"
                + "<label>Name <input name=\"fullName\" required></label>\n"
                + "<button type=\"submit\">Create account</button>\n"
                + "</form>";
    }

    private static String form(String error) {
        return "<h1>Child account</h1>\n" + error
                + "<form method=\"post\" action=\"/portal/flow1\">\n"
                + "<label>First name <input name=\"firstName\" required></label>\n"
                + "<label>Last name <input name=\"lastName\" required></label>\n"
                + "<label>Birth date <input name=\"birthDate\" type=\"date\" required></label>\n"
                + "<button type=\"submit\">Create account</button>\n"
                + "</form>";
    }

    private static GolfServer.Reply page(int status, String body) {
        return page(status, "Child account", body);
    }

    private static GolfServer.Reply page(int status, String title, String body) {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>\n"
                + body + "\n</body></html>\n";
        return new GolfServer.Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
