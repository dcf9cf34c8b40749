/*
 * Checks the join and quit listener, and the update notice, against the clock of StandInServer,
 * which only moves on wait lines at 20 ticks a second. While an op or trusted player is online the
 * white-list stays off. When the last one leaves it goes on, the others are warned, and after
 * Farewell_Delay seconds they are kicked unless an op or trusted player joins first. White-listed
 * players are neither warned nor kicked.
 */
package me.talsanix.whiteListTrust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class EventsTest extends ServerTest {
    /**
     * The notify text, with -delay replaced by the 10 seconds that setUp sets.
     */
    private static final String NOTIFY = "[guest] \u00a76\u00a7cNo trusted player is online: you will be removed in 10 seconds.";
    private static final String KICKED = "guest was kicked: \u00a7cNo trusted player is online. Come back later!";

    /**
     * The file list the HTTP handler serves; null makes it answer 404.
     */
    private String list;

    /** alice is op, bob trusted, wendy white-listed; the delay is 10 seconds and the white-list on. */
    private String setUp(String... lines) throws Exception {
        // alice quits before the white-list goes on, so each test starts with nobody online and
        // only ops or white-listed players able to join.
        run("op alice", "whitelist add wendy", "join alice", "as alice wlt add bob", "as alice wlt delay 10", "quit alice",
                "whitelist on");
        return run(lines);
    }

    @Test
    public void anOpOrTrustedPlayerJoiningOpensTheServerAndCancelsKicks() throws Exception {
        String out = setUp("join alice");
        assertFalse(server.hasWhitelist());
        assertTrue(out.contains("[alice] \u00a76White-list disabled while you are online."));
        // The 5 and 10 seconds add up to 15, past the 10-second delay, so guest would have been
        // kicked if bob's join had not cancelled it.
        out = run("join guest", "join carol", "quit alice", "wait 5", "quit carol", "join bob", "wait 10");
        assertTrue(out.contains(NOTIFY));
        assertTrue(out.contains("[bob] \u00a76White-list disabled while you are online."));
        assertTrue(out.contains("[guest] \u00a76Logout cancelled!"));
        assertFalse(out.contains(KICKED));
        assertFalse(server.hasWhitelist());
    }

    @Test
    public void theLastOpOrTrustedPlayerLeavingClosesTheServerAndKicksTheRest() throws Exception {
        String out = setUp("join alice", "join bob", "join wendy", "join guest", "quit bob");
        assertFalse(server.hasWhitelist());
        assertFalse(out.contains(NOTIFY));
        // Nine seconds are 180 ticks, short of the 200 the kick waits, so guest is still online;
        // the next second kicks him.
        out = run("quit alice", "wait 9");
        assertTrue(server.hasWhitelist());
        assertTrue(out.contains(NOTIFY));
        assertFalse(out.contains("[wendy]") || out.contains("guest was kicked"));
        out = run("wait 1", "join newbie");
        assertTrue(out.contains(KICKED));
        assertFalse(out.contains("wendy was kicked"));
        assertTrue(out.contains("newbie is not white-listed"));
    }

    @Test
    public void disabledJoinsAndQuitsLeaveTheWhiteListAlone() throws Exception {
        // disable turned the white-list on; with the plug-in off, alice's quit and rejoin leave it
        // on, and later leave it off.
        setUp("join alice", "as alice wlt disable", "quit alice", "join alice");
        assertTrue(server.hasWhitelist());
        run("whitelist off", "quit alice");
        assertFalse(server.hasWhitelist());
    }

    @Test
    public void anOpJoiningHearsOfANewerRelease() throws Exception {
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/servermods/files", exchange -> {
            byte[] body = list == null ? new byte[0] : list.getBytes(StandardCharsets.UTF_8);
            // Only the exact query for project 81754 gets the list; a length of -1 sends the 404
            // with no body.
            boolean found = list != null && "projectIds=81754".equals(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(found ? body : new byte[0]);
            exchange.close();
        });
        files.start();
        System.setProperty("updater.host", "http://127.0.0.1:" + files.getAddress().getPort());
        try {
            // The last entry counts as the latest, so v2.1 is announced to the op alice but not to
            // guest.
            list = "[{\"name\":\"WhiteListTrust v1.0\",\"fileUrl\":\"http://files/1\"},"
                    + "{\"name\":\"WhiteListTrust v2.1\",\"fileUrl\":\"http://files/2\"}]";
            String out = run("op alice", "join alice", "join guest");
            assertTrue(out.contains("[alice] \u00a76[WhiteListTrust v2.0 -> alice] \u00a7eWhiteListTrust v2.1\u00a76 is available."));
            assertTrue(out.contains("[alice] \u00a7ehttp://files/2"));
            assertFalse(out.contains("[guest] \u00a76[WhiteListTrust"));
            list = "[{\"name\":\"WhiteListTrust v2.0\",\"fileUrl\":\"http://files/3\"}]";
            // When the latest equals the running 2.0, and later on a 404, the join shows nothing;
            // this needs the list to be read again on each op join.
            assertEquals(-1, run("quit alice", "join alice").indexOf("is available"));
            list = null;
            assertEquals(-1, run("quit alice", "join alice").indexOf("is available"));
        } finally {
            System.clearProperty("updater.host");
            files.stop(0);
        }
    }
}
