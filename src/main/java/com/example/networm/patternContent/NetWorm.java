package com.example.networm.patternContent;

import com.example.networm.patternContent.pattern.PatternArticle;
import com.example.networm.patternContent.pattern.PatternImage;
import com.example.networm.patternContent.pattern.PatternTitle;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 抓取网页, 解析出链接消息
 */
public class NetWorm {

	private static final Pattern URL_PATTERN = Pattern.compile("https?://[^\\s]+", Pattern.CASE_INSENSITIVE);
	private static final int TIMEOUT_MILLIS = 10 * 1000;

	/**
	 * 取文字中的第一个网址(没有时整段文字当作网址), 在io线程下载并解析, 结果在主线程发出。
	 * 下载失败时标题、正文和图片为各解析规则的缺省值。
	 */
	public Observable<LinkMessage> anliysis(final String content) {
		return Observable.fromCallable(new Callable<LinkMessage>() {
			@Override
			public LinkMessage call() {
				return parse(findUrl(content));
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	static String findUrl(String content) {
		if (content == null) {
			return "";
		}
		Matcher matcher = URL_PATTERN.matcher(content);
		return matcher.find() ? matcher.group() : content.trim();
	}

	LinkMessage parse(String url) {
		Document document = null;
		try {
			document = Jsoup.connect(url).timeout(TIMEOUT_MILLIS).get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		LinkMessage linkMessage = new LinkMessage();
		linkMessage.url = url;
		linkMessage.title = new PatternTitle(document).getResult();
		linkMessage.description = new PatternArticle(document).getResult();
		linkMessage.imgsrc = new PatternImage(document, url).getResult();
		return linkMessage;
	}
}
