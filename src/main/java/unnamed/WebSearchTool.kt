/*
 * Implements the model's web search tool with Jsoup. execute parses the argument JSON and then
 * either searches or opens a page. A search scrapes at most five results from the HTML results
 * page and registers each target address in the shared WebLinkRegistry. Opening a page resolves an
 * id back to its address and returns the page as Markdown, capped at 8000 characters. Both paths
 * answer with JSON text, and any exception is returned as an {"error": ...} object instead of
 * escaping.
 */
package unnamed

import android.content.SharedPreferences
import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup
import java.net.URLEncoder

/**
 * The web search tool, "search": with a query it fetches the search page at the address in the
 * "web_search_url" setting and lists the results, each under a link id of [links]; with a link id
 * (or an address) it fetches that page and gives its text as Markdown.
 */
class WebSearchTool(private val prefs: SharedPreferences, private val links: WebLinkRegistry) : Tool {
    override fun getName() = "search"

    override fun getDescription() =
        "Searches the web. Pass \"query\" to list results, or \"url\" with a result id such as ddg:1 to read that page."

    override fun getParameters(): JSONObject = JSONObject()
        .put("type", "object")
        .put(
            "properties", JSONObject()
                .put("query", JSONObject().put("type", "string").put("description", "What to search for"))
                .put("url", JSONObject().put("type", "string").put("description", "A result id (ddg:N) or address to read"))
        )

    override fun execute(argumentsJson: String): String = try {
        val args = JSONObject(argumentsJson)
        val url = args.optString("url")
        // A non-empty "url" wins over "query". With neither, getString throws, and the caller gets
        // the error object.
        if (url.isNotEmpty()) open(url) else search(args.getString("query"))
    } catch (e: Exception) {
        JSONObject().put("error", e.message ?: e.toString()).toString()
    }

    private fun search(query: String): String {
        val base = prefs.getString(SEARCH_URL_KEY, DEFAULT_SEARCH_URL)!!
        // The query is added as "?q=" plus its form encoding, so the saved base must carry no
        // query of its own. For example, "a b" becomes "?q=a+b".
        val doc = Jsoup.connect(base + "?q=" + URLEncoder.encode(query, "UTF-8")).get()
        val results = JSONArray()
        for (result in doc.select(".result")) {
            val link = result.selectFirst("a.result__a") ?: continue
            // Results with no title link are skipped before the cap is checked. With seven linked
            // results, the loop breaks on the sixth, having listed five.
            if (results.length() == MAX_RESULTS) break
            results.put(
                JSONObject()
                    .put("id", links.register(targetOf(link.absUrl("href").ifEmpty { link.attr("href") })))
                    .put("title", link.text())
                    .put("snippet", result.selectFirst(".result__snippet")?.text() ?: "")
            )
        }
        return JSONObject().put("query", query).put("results", results).toString()
    }

    private fun open(idOrUrl: String): String {
        // An id the registry does not know is fetched as an address.
        val url = links.resolve(idOrUrl) ?: idOrUrl
        val markdown = MarkdownConverter.INSTANCE.toMarkdown(Jsoup.connect(url).get())
        return JSONObject().put("url", url).put("content", markdown.take(MAX_PAGE_CHARS)).toString()
    }

    /** The search page links through a redirect that carries the target in "uddg". */
    private fun targetOf(href: String): String =
        Uri.parse(if (href.startsWith("//")) "https:$href" else href).getQueryParameter("uddg") ?: href

    companion object {
        const val SEARCH_URL_KEY = "web_search_url"
        const val DEFAULT_SEARCH_URL = "https://html.duckduckgo.com/html/"
        private const val MAX_RESULTS = 5
        private const val MAX_PAGE_CHARS = 8000
    }
}
