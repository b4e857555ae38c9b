/*
 * Tests the search tool from ToolRegistry against a local HttpServer that serves a search results
 * page and an article page. serve() stores this server's /html/ path as the search URL, so the
 * tool's queries go there. A query returns results whose ids map to URLs in the shared
 * WebLinkRegistry. A later call that passes such an id as url fetches that page and returns its
 * main content as Markdown.
 */
package com.prisarex.lmplayground.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.SettingsHolder;
import unnamed.Tool;
import unnamed.ToolRegistry;
import unnamed.WebLinkRegistry;
import unnamed.WebSearchTool;

@RunWith(RobolectricTestRunner.class)
public class WebSearchToolTest {
  private HttpServer server;
  private String base;
  /**
   * Passed to the registry, so the test can read the id-to-URL map the tool fills.
   */
  private final WebLinkRegistry links = new WebLinkRegistry();
  private Tool search;

  @Before
  public void serve() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    server.createContext("/html/", exchange -> {
      // The raw query string is put into the first title, which is why the test expects "Llamas
      // (q=wool)".
      String query = exchange.getRequestURI().getQuery();
      // A result links through the search page's redirect, as the real one does.
      String page = "<div class=result><a class=result__a href=\"/l/?uddg="
          + java.net.URLEncoder.encode(base + "/article", "UTF-8") + "\">Llamas (" + query + ")</a>"
          + "<a class=result__snippet>About llamas</a></div>"
          + "<div class=result><a class=result__a href=\"" + base + "/other\">Other</a></div>";
      send(exchange, page);
    });
    server.createContext("/article", exchange -> send(exchange,
        "<html><body><nav>Menu</nav><article><h1>Llamas</h1><p>Llamas are <b>camelids</b>.</p>"
            + "<ul><li>wool</li><li>packs</li></ul></article></body></html>"));
    server.start();
    Context context = ApplicationProvider.getApplicationContext();
    // Points the search tool at /html/ on this server.
    new SettingsHolder(context).prefs.edit().putString(WebSearchTool.SEARCH_URL_KEY, base + "/html/").commit();
    search = new ToolRegistry(context, links).toolsByName.get("search");
  }

  @After
  public void stop() {
    server.stop(0);
  }

  private static void send(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
    // The body length is known up front, so the response has a fixed content length.
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  @Test
  public void searchListsResultsUnderLinkIdsAndOpensThemAsMarkdown() throws Exception {
    JSONArray results = new JSONObject(search.execute("{\"query\":\"wool\"}")).getJSONArray("results");
    assertEquals(2, results.length());
    assertEquals("Llamas (q=wool)", results.getJSONObject(0).getString("title"));
    assertEquals("ddg:1", results.getJSONObject(0).getString("id"));
    // Ids are numbered from 1 in result order, each mapped to the URL the result leads to.
    assertEquals(base + "/article", links.links.get("ddg:1"));
    assertEquals(base + "/other", links.links.get("ddg:2"));

    String content = new JSONObject(search.execute("{\"url\":\"ddg:1\"}")).getString("content");
    // The nav is dropped and only the article is kept: h1 becomes "# ", bold becomes **, list
    // items become "- ", and blocks are separated by blank lines.
    assertEquals("# Llamas\n\nLlamas are **camelids**.\n\n- wool\n- packs", content);
  }

  @Test
  public void aFailedCallAnswersWithAnError() throws Exception {
    // With the server gone the request fails, and the tool answers with a JSON object that has an
    // error field rather than throwing.
    server.stop(0);
    assertTrue(new JSONObject(search.execute("{\"query\":\"wool\"}")).has("error"));
  }
}
