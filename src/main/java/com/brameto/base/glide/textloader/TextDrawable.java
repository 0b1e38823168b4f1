package com.brameto.base.glide.textloader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

/**
 * 文字头像: 纯色的圆形、矩形或圆角矩形, 中间画一段文字。
 * 通过 builder().beginConfig()...endConfig().round()/rect()/roundRect(r) 得到IBuilder, 再build(文字, 颜色)。
 */
public class TextDrawable extends ShapeDrawable {

	private final Paint textPaint;
	private final Paint borderPaint;
	private final String text;
	private final int color;
	private final int height;
	private final int width;
	private final int borderThickness;
	private final RectShape shape;

	private TextDrawable(Builder builder) {
		super(builder.shape);
		shape = builder.shape;
		height = builder.height > 0 ? builder.height : builder.count;
		width = builder.width > 0 ? builder.width : builder.count;
		borderThickness = builder.borderThickness > 0 ? builder.borderThickness : builder.index;
		text = builder.text;
		color = builder.color;

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setFakeBoldText(false);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTypeface(Typeface.DEFAULT);
		textPaint.setTextAlign(Paint.Align.CENTER);

		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setColor(darker(color));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderThickness);

		getPaint().setColor(color);
	}

	private static int darker(int color) {
		return Color.rgb((int) (Color.red(color) * 0.9f), (int) (Color.green(color) * 0.9f),
				(int) (Color.blue(color) * 0.9f));
	}

	public static IShapeBuilder builder() {
		return new Builder();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Rect r = getBounds();
		if (borderThickness > 0) {
			drawBorder(canvas);
		}
		int count = canvas.save();
		canvas.translate(r.left, r.top);
		int w = width < 0 ? r.width() : width;
		int h = height < 0 ? r.height() : height;
		if (w <= 0) {
			w = r.width();
		}
		if (h <= 0) {
			h = r.height();
		}
		textPaint.setTextSize(Math.min(w, h) / 2.5f);
		if (text != null) {
			canvas.drawText(text, w / 2f, h / 2f - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
		}
		canvas.restoreToCount(count);
	}

	private void drawBorder(Canvas canvas) {
		RectF rect = new RectF(getBounds());
		rect.inset(borderThickness / 2f, borderThickness / 2f);
		if (shape instanceof OvalShape) {
			canvas.drawOval(rect, borderPaint);
		} else {
			canvas.drawRect(rect, borderPaint);
		}
	}

	@Override
	public int getIntrinsicWidth() {
		return width > 0 ? width : -1;
	}

	@Override
	public int getIntrinsicHeight() {
		return height > 0 ? height : -1;
	}

	public int getColor() {
		return color;
	}

	public String getText() {
		return text;
	}

	private static class Builder implements IConfigBuilder, IShapeBuilder, IBuilder {

		private String text = "";
		private int color = Color.GRAY;
		private int borderThickness;
		private int width = -1;
		private int height = -1;
		private int count;
		private int index;
		private RectShape shape = new RectShape();

		@Override
		public IConfigBuilder width(int width) {
			this.width = width;
			return this;
		}

		@Override
		public IConfigBuilder height(int height) {
			this.height = height;
			return this;
		}

		@Override
		public IConfigBuilder withBorder(int thickness) {
			this.borderThickness = thickness;
			return this;
		}

		@Override
		public IConfigBuilder count(int count) {
			this.count = count;
			return this;
		}

		@Override
		public IConfigBuilder index(int index) {
			this.index = index;
			return this;
		}

		@Override
		public IShapeBuilder endConfig() {
			return this;
		}

		@Override
		public IConfigBuilder beginConfig() {
			return this;
		}

		@Override
		public IBuilder rect() {
			this.shape = new RectShape();
			return this;
		}

		@Override
		public IBuilder round() {
			this.shape = new OvalShape();
			return this;
		}

		@Override
		public IBuilder roundRect(int radius) {
			float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
			this.shape = new RoundRectShape(radii, null, null);
			return this;
		}

		@Override
		public TextDrawable build(String text, int color) {
			this.color = color;
			this.text = text;
			return new TextDrawable(this);
		}
	}

	public interface IConfigBuilder {
		IConfigBuilder width(int width);

		IConfigBuilder height(int height);

		IConfigBuilder withBorder(int thickness);

		/**
		 * 没有设置宽高时使用的边长(px)
		 */
		IConfigBuilder count(int count);

		/**
		 * 没有设置边框时使用的边框宽度(px)
		 */
		IConfigBuilder index(int index);

		IShapeBuilder endConfig();
	}

	public interface IBuilder {
		TextDrawable build(String text, int color);
	}

	public interface IShapeBuilder {
		IConfigBuilder beginConfig();

		IBuilder rect();

		IBuilder round();

		IBuilder roundRect(int radius);
	}
}
