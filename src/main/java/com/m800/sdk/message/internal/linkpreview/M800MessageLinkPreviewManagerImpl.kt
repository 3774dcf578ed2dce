/*
 * Builds a link preview for a chat message by finding URLs in its text, reusing a stored preview
 * for a URL when one exists, and otherwise downloading the page and reading title, description,
 * images, site name and a video id from its markup. genLinkPreviewInfoList starts the work on an
 * IO coroutine, and updateLinkPreviewInfoList tries URLs in order, stopping after the first that
 * yields a preview. fetchLinkPreviewInfo turns Retrofit's callback into a suspend result through
 * deferize. Parsing reads meta tags over the whole page first, then fills a still-empty title and
 * description from the head and images from link tags. mHostname is written by each successful
 * fetch and read while resolving image paths, so resolution follows the most recent fetch on this
 * instance.
 */
package com.m800.sdk.message.internal.linkpreview

import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.util.deferize
import com.m800.sdk.message.internal.content.M800LinkPreviewInfoImpl
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.persistence.M800MessageDataManager
import com.m800.sdk.message.internal.service.LinkMetaDataService
import com.m800.sdk.message.internal.util.StringUtil
import java.io.StringReader
import java.net.URL
import java.security.KeyStore
import java.security.SecureRandom
import java.util.regex.Pattern
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Takes the data manager and logger from the DI container once, at construction.
 */
internal class M800MessageLinkPreviewManagerImpl(mDIContainer: M800DIContainer) :
        M800MessageLinkPreviewManager {

    internal val TAG: String = M800MessageLinkPreviewManagerImpl::class.java.simpleName

    private val mMessageDataManager: M800MessageDataManager = mDIContainer.getMessageDataManager()
    internal val mLogger: M800Logger = mDIContainer.getLogger()
    /**
     * Host of the most recent successful fetch, written in onResponse and read by getFullImage;
     * every call on this instance shares it.
     */
    internal var mHostname = ""

    /**
     * Returns at once if the message was already fetched or has no text; otherwise the work runs
     * in a fresh IO scope that nothing here cancels, so this call returns before any preview is
     * stored.
     */
    override fun genLinkPreviewInfoList(message: M800MessageImpl) {
        if (message.isLinkFetched) {
            return
        }
        val text = message.text ?: return

        mLogger.i(TAG, "message: $message")
        CoroutineScope(Dispatchers.IO).launch {
            updateLinkPreviewInfoList(message, text)
        }
    }

    /**
     * Example: with two URLs in the text, if the first yields null and the second a preview, the
     * second is stored and any later URLs are never tried.
     */
    private suspend fun updateLinkPreviewInfoList(message: M800MessageImpl, text: String) {
        var linkPreviewInfoImpl: M800LinkPreviewInfoImpl? = null
        var fetchUrl = false
        for (url in StringUtil.parseUrl(text)) {
            if (fetchUrl) {
                break
            }
            linkPreviewInfoImpl = this.getLinkPreviewInfo(this.getFullUrl(url))
            if (linkPreviewInfoImpl != null) {
                fetchUrl = true
            }
        }

        // prefer the stored copy of the message, fall back to the given one
        val fullMessage = mMessageDataManager.queryFullMessageByMessageID(message.messageID)
        // Runs even when no URL produced a preview, in which case null is passed on.
        mMessageDataManager.updateLinkPreviewInfoList(fullMessage ?: message, linkPreviewInfoImpl)
    }

    private fun getFullUrl(url : String) : String {
        return "$HTTPS_PREFIX$url"
    }

    /**
     * Cache first: a stored record is wrapped in a new M800LinkPreviewInfoImpl, and only a miss
     * goes to the network.
     */
    override suspend fun getLinkPreviewInfo(url: String): M800LinkPreviewInfoImpl? {
        mLogger.i(TAG, "url: $url")
        val linkPreviewInfo = mMessageDataManager.queryLinkPreviewInfoByUrl(url)
        return if (linkPreviewInfo != null) {
            M800LinkPreviewInfoImpl(linkPreviewInfo)
        } else {
            fetchLinkPreviewInfo(url)
        }
    }

    /**
     * The callback completes the deferred on each branch, and await suspends the caller until that
     * happens.
     */
    private suspend fun fetchLinkPreviewInfo(url: String): M800LinkPreviewInfoImpl? {
        return deferize<M800LinkPreviewInfoImpl?> {
            val completable = this
            val service = getMetaDataService()
            val call = service.getLinkMetaData(url)
            call.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null &&
                        isTextContentType(response.headers()["Content-Type"])) {
                        // Set before parsing, so images resolved during this parse use this page's
                        // host.
                        mHostname = URL(url).host
                        completable.complete(getLinkPreviewInfo(url, body))
                    } else {
                        completable.complete(null)
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    mLogger.errorException(TAG, "fetch link meta data fail", t)
                    completable.complete(null)
                }
            })
        }.await()
    }

    /**
     * Example: "text/html; charset=utf-8" passes through the prefix test, while "application/json;
     * charset=utf-8" fails because the JSON check is an exact match.
     */
    internal fun isTextContentType(contentType: String?): Boolean {
        if (contentType == null) {
            return false
        }

        return contentType.startsWith("text/") || contentType == "application/json"
    }

    /**
     * siteName starts as the URL, and og:site_name replaces it. Fallbacks run only for fields the
     * meta pass left empty, and they search the head rather than the whole page.
     */
    private fun getLinkPreviewInfo(url: String?, htmlContent: String): M800LinkPreviewInfoImpl? {
        val linkPreviewInfo = M800LinkPreviewInfoImpl()
        linkPreviewInfo.url = url
        linkPreviewInfo.siteName = url
        checkTag(linkPreviewInfo, htmlContent, TAG_META)
        val htmlHead = getHead(htmlContent)
        if (linkPreviewInfo.title.isNullOrEmpty()) {
            checkContent(linkPreviewInfo, htmlHead, TAG_TITLE)
        }
        if (linkPreviewInfo.description.isNullOrEmpty()) {
            checkContent(linkPreviewInfo, htmlHead, TAG_DESC)
        }
        if (linkPreviewInfo.imageList == null || linkPreviewInfo.imageList?.isEmpty() == true) {
            checkTag(linkPreviewInfo, htmlHead, TAG_LINK)
        }
        return linkPreviewInfo
    }

    /**
     * Without DOTALL the dot does not match line breaks, so a match needs a bare <head> and
     * </head> on one line; otherwise the whole document is returned. The greedy .* reaches the
     * last </head> on that line.
     */
    private fun getHead(htmlContent : String) : String {
        try {
            val headPattern = "(<head>.*</head>)"
            val p = Pattern.compile(headPattern)
            val m = p.matcher(htmlContent)
            if (m.find()) {
                return htmlContent.substring(m.start(1), m.end(1))
            }
        } catch (error: Exception) {
            mLogger.errorException(TAG, "cannot find head", error)
        }

        return htmlContent
    }

    private fun checkTag(linkPreviewInfo: M800LinkPreviewInfoImpl, htmlContent: String, tag: String) {
        // Splitting on "<tag" and re-adding the prefix gives one candidate per occurrence. For
        // 'x<meta name="a" content="b"><p>' the pieces "<metax" and '<meta name="a"
        // content="b"><p>' result, and only the second matches, yielding '<meta name="a"
        // content="b">'.
        val tagIdentifierArray: Array<String?> = htmlContent.split("<$tag").toTypedArray()
        var tagIndentifier: String
        for (index in tagIdentifierArray.indices) {
            tagIndentifier = "<$tag${tagIdentifierArray[index]}"
            try {
                // Group 1 runs from "<tag" to the first '>', that is, the opening tag only.
                val p = Pattern.compile("(<$tag[^>]*>)[^<]*")
                val m = p.matcher(tagIndentifier)
                if (m.find()) {
                    tagIndentifier = tagIndentifier.substring(m.start(1), m.end(1))
                    // collapse " nes " into a single space before parsing
                    tagIndentifier = tagIndentifier.replace(" nes ", " ")
                    // Only meta and link tags are dispatched; a match for any other tag is
                    // dropped.
                    if (tag == TAG_META) {
                        checkMetaTag(linkPreviewInfo, tagIndentifier)
                    } else if (tag == TAG_LINK) {
                        checkLinkTag(linkPreviewInfo, tagIndentifier)
                    }
                }
            } catch (error: Exception) {
                mLogger.errorException(tag, "fetch tag fail", error)
            }
        }
    }

    /**
     * Same split as checkTag, but this keeps the text after the opening tag up to the next '<'.
     * Each match overwrites the field, so the last matching piece decides.
     */
    private fun checkContent(
        linkPreviewInfo: M800LinkPreviewInfoImpl,
        htmlContent: String,
        tag: String
    ) {
        val tagIdentifierArray = htmlContent.split("<$tag").toTypedArray()
        for (index in tagIdentifierArray.indices) {
            val tagIndentifier = "<$tag" + tagIdentifierArray[index]
            try {
                val p = Pattern.compile("(<$tag[^>]*>)[^<]*")
                val m = p.matcher(tagIndentifier)
                if (m.find()) {
                    // Example: "<title>Hello </title>" gives a whole match of "<title>Hello " and
                    // group 1 of "<title>", so the title becomes "Hello".
                    val bodyIndentifier = tagIndentifier.substring(m.start(), m.end())
                    val endIndentifier = tagIndentifier.substring(m.start(1), m.end(1))
                    if (tag == TAG_TITLE) {
                        linkPreviewInfo.title = bodyIndentifier.removePrefix(endIndentifier).trimEnd()
                    } else if (tag == TAG_DESC) {
                        linkPreviewInfo.description = bodyIndentifier.removePrefix(endIndentifier).trimEnd()
                    }
                }
            } catch (error: Exception) {
                mLogger.errorException(tag, "tag body cannot parse", error)
            }
        }
    }

    /**
     * The tag is closed into a well-formed element before XML parsing: both '<meta a="b"/>' and
     * '<meta a="b">' become '<meta a="b"></meta>'. Parse errors are logged and end this tag's
     * parse.
     */
    private fun checkMetaTag(linkPreviewInfo: M800LinkPreviewInfoImpl, tag: String) {
        if ((tag.contains(ATTR_NANE) || tag.contains(ATTR_PROPERTY) || tag.contains(ATTR_ITEM_PROPERTY)) &&
            tag.contains(ATTR_CONTENT)) {
            val factory = XmlPullParserFactory.newInstance()
            factory.isNamespaceAware = true
            val xpp: XmlPullParser = factory.newPullParser()
            xpp.setInput(when {
                tag.endsWith("/>") -> {
                    StringReader("${tag.removeSuffix("/>")}></$TAG_META>")
                }
                else -> {
                    StringReader("$tag</$TAG_META>")
                }
            })
            var eventType = xpp.eventType
            try {
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    val name = xpp.getAttributeValue(null, ATTR_NANE)
                    // property is preferred over itemprop, and either one over name when picking
                    // the key at the addOGP call. Example: property="og:title" content="Hi " calls
                    // addOGP with "og:title" and "Hi".
                    val property = xpp.getAttributeValue(null, ATTR_PROPERTY) ?: xpp.getAttributeValue(null, ATTR_ITEM_PROPERTY)
                    val content = xpp.getAttributeValue(null, ATTR_CONTENT)
                    if ((property != null || name != null) && content != null) {
                        mLogger.i(TAG, "title: ${property ?: name}, content: $content")
                        addOGP(linkPreviewInfo, property ?: name, content.trimEnd())
                    }
                    eventType = xpp.next()
                }
            } catch (e: XmlPullParserException) {
                mLogger.errorException(TAG, "meta tag cannot parse", e)
            }
        }
    }

    private fun checkLinkTag(linkPreviewInfo: M800LinkPreviewInfoImpl, tag: String) {
        if (tag.contains(ATTR_REF)) {
            try {
                val factory = XmlPullParserFactory.newInstance()
                factory.isNamespaceAware = true
                val xpp: XmlPullParser = factory.newPullParser()
                xpp.setInput(when {
                    tag.endsWith("/>") -> StringReader("${tag.removeSuffix("/>")}></$TAG_LINK>")
                    else -> StringReader("$tag</$TAG_LINK>")
                })
                var eventType = xpp.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    val ref = xpp.getAttributeValue(null, ATTR_REF)
                    val rel = xpp.getAttributeValue(null, ATTR_REL)
                    if (ref == TAG_IMG_SRC || rel == TAG_ICON) {
                        val href = xpp.getAttributeValue(null, ATTR_HREF)
                        linkPreviewInfo.addImage(getFullImage(linkPreviewInfo, href))
                    }
                    eventType = xpp.next()
                }
            } catch (e: XmlPullParserException) {
                mLogger.errorException(TAG, "link tag cannot parse", e)
            }
        }
    }

    /**
     * og: and plain keys overwrite, so a later meta tag wins; twitter: keys only fill empty
     * fields; image keys append to the list rather than replace it.
     */
    private fun addOGP(linkPreviewInfo: M800LinkPreviewInfoImpl, title: String, content: String) {
        when (title) {
            OG_IMAGE,
            OG_IMAGE_URL,
            TAG_IMG -> {
                linkPreviewInfo.addImage(getFullImage(linkPreviewInfo, content))
            }
            OG_TITLE -> {
                linkPreviewInfo.title = content
            }
            OG_DESC_PROP -> {
                linkPreviewInfo.description = content
            }
            TAG_DESC -> {
                linkPreviewInfo.description = content
            }
            TAG_IDENTIFIER -> {
                linkPreviewInfo.videoId = content
            }
            OG_SITE_NAME-> {
                linkPreviewInfo.siteName = content
            }
            TWITTER_DESC -> {
                if (linkPreviewInfo.description.isNullOrEmpty()) {
                    linkPreviewInfo.description = content
                }
            }
            TWITTER_TITLE -> {
                if (linkPreviewInfo.title.isNullOrEmpty()) {
                    linkPreviewInfo.title = content
                }
            }
            // Added only when imageList is non-null and empty.
            TWITTER_IMAGE -> {
                if (linkPreviewInfo.imageList != null && linkPreviewInfo.imageList!!.isEmpty()) {
                    linkPreviewInfo.addImage(getFullImage(linkPreviewInfo, content))
                }
            }
            TWITTER_SITE_NAME -> {
                if (linkPreviewInfo.siteName.isNullOrEmpty()) {
                    linkPreviewInfo.siteName = content
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * A new Retrofit instance is built for each fetch; the scalars converter delivers the body as
     * a raw String for the markup parser.
     */
    private fun getMetaDataService(): LinkMetaDataService {
        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(FAKE_BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
        return retrofit.create(LinkMetaDataService::class.java)
    }

    /**
     * Wraps the given trust managers in an SSLContext with no key managers and a fresh
     * SecureRandom, and returns its socket factory.
     */
    private fun getSSLSocket(certs : Array<TrustManager>): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("SSL").apply {
            init(null, certs, SecureRandom())
        }
        return sslContext.socketFactory;
    }

    private fun getTrustCerts(): Array<TrustManager> {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trust store.
        factory.init(null as KeyStore?)
        return factory.trustManagers
    }

    private fun getFullImage(linkPreviewInfo: M800LinkPreviewInfoImpl, imageUrl: String) : String {
        mLogger.i(TAG, "url: ${linkPreviewInfo.url}")
        mLogger.i(TAG, "hostName: $mHostname")
        mLogger.i(TAG, "imageUrl: $imageUrl")
        return getFullImageUrl(mHostname, imageUrl)
    }

    private fun getFullImageUrl(hostName : String, imageUrl : String) : String {
        return when {
            imageUrl.startsWith("//") -> {
                "$HTTPS_PREFIX${imageUrl.removePrefix("//")}"
            }
            imageUrl.startsWith("/") -> {
                "$HTTPS_PREFIX${hostName}${imageUrl}"
            }
            else -> {
                mLogger.i(TAG, "FullImageUrl: $imageUrl")
                return imageUrl
            }
        }
    }

    companion object {

        private const val HTTPS_PREFIX = "https://"
        /**
         * Base URL given to the Retrofit builder, which will not build without one.
         */
        private const val FAKE_BASE_URL = "$HTTPS_PREFIX" + "fake.base.example"

        private const val CONNECT_TIMEOUT = 15L
        private const val READ_TIMEOUT = 5L

        /**
         * Tag names are matched case-sensitively by split and by the regexes, so an upper-case
         * "<META" is not split out.
         */
        private const val TAG_META = "meta"
        private const val TAG_LINK = "link"
        private const val TAG_TITLE = "title"
        private const val TAG_DESC = "description"
        private const val TAG_IDENTIFIER = "identifier"
        private const val TAG_IMG_SRC = "image_src"
        private const val TAG_ICON = "icon"
        private const val TAG_IMG = "image"

        private const val ATTR_NANE = "name"
        private const val ATTR_PROPERTY = "property"
        private const val ATTR_ITEM_PROPERTY = "itemprop"
        private const val ATTR_CONTENT = "content"
        private const val ATTR_REF = "ref"
        private const val ATTR_REL = "rel"
        private const val ATTR_HREF = "href"

        /**
         * Keys compared in addOGP against the meta tag's property, itemprop or name value.
         */
        private const val OG_IMAGE = "og:image"
        private const val OG_IMAGE_URL = "og:image:url"
        private const val OG_TITLE = "og:title"
        private const val OG_DESC_PROP = "og:description"
        private const val OG_SITE_NAME = "og:site_name"

        private const val TWITTER_TITLE = "twitter:title"
        private const val TWITTER_IMAGE = "twitter:image"
        private const val TWITTER_DESC = "twitter:description"
        private const val TWITTER_SITE_NAME = "twitter:site"
    }
}
