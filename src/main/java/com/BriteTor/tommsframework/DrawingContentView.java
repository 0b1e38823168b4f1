/*
 * Shows one content picture and lets the user pan and pinch-zoom it, or draw annotations on it.
 * setRange loads annotations and the picture for a content/file pair, decrypting to a temporary
 * file when needed, and turns the picture by the summed rotation. The next onLayout sets the
 * display matrix to a fit scale and paints the annotations. Touches go either to zoom handling,
 * which rebuilds displayMatrix from a gesture snapshot and clamps it in applyMatrix, or to drawing
 * handling. Drawing handling turns touches into DrawObjects in content coordinates, stores them
 * and repaints them into an annotation bitmap that is drawn over the picture with the same matrix.
 */
package com.BriteTor.tommsframework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 그리기 지원 화면 UI
 */
public class DrawingContentView extends RangeFrameLayout {

	/**
	 * Maps content-bitmap pixels to view pixels; every update is made while holding this object's
	 * monitor.
	 */
	private Matrix displayMatrix = new Matrix();
    /**
     * Snapshot taken when a drag or pinch starts; each move rebuilds displayMatrix from it, so
     * per-event deltas never add up.
     */
    private Matrix gestureStartMatrix = new Matrix();
	/**
	 * Last matrix accepted by initMatrix or applyMatrix; applyMatrix falls back to it when a
	 * gesture scale leaves the allowed range.
	 */
	private Matrix savedMatrix = new Matrix();
	/**
	 * 0 when idle, 1 while dragging with one finger, 2 while pinching, as set in onZoomTouch.
	 */
	private int touchMode = 0;

    private PointF touchStartPoint = new PointF();
    private PointF pinchMidPoint = new PointF();
    private float pinchStartDistance = 1.0f;

	private boolean layoutDone = false;

	private float minScale = 0.3f;
	private float maxScale = 2f;
	private float currentScale = 1f; // applyMatrix 에서만 갱신된다.
	/**
	 * Factor reported by FileUtils2.loadRescaledImage; viewToContentPoint multiplies by it and
	 * every DrawObject.draw call receives it.
	 */
	private double imageScale = 1;

	private Bitmap contentBitmap = null;
	private Canvas annotationCanvas = null;
	private Bitmap annotationBitmap = null;

	private boolean contentExceedsView = false; // 컨텐츠의 크기가 화면 크기를 넘어서는지 여부. 이동 가능 여부 판단에 사용된다.

    private Paint clearPaint; // 어노테이션 캔버스를 클리어하기 위한 페인트.

	/**
	 * Guards annotations, handAnnotations, the rotation fields and updates to the stroke being
	 * drawn.
	 */
	private final Object annotationLock = new Object();
	/**
	 * Rotations count quarter turns; rotateBitmap turns the picture by 90 degrees per step.
	 */
	private int baseRotation = 0;		// 파일 기본 회전 값.
	private int extraRotation = 0;  // 추가 회전 값.
	ArrayList<DrawObject> annotations = null;
	/**
	 * Hand marks keyed by timestamp; addHandMark sets the timestamp to the user code, so a user's
	 * new hand mark replaces that user's earlier one.
	 */
	public TreeMap<Long, DrawObject> handAnnotations = new TreeMap<Long, DrawObject>();
	private DrawObject drawingAnnotation = null;
	private PointF touchDownPoint = null;
	private PointF lastDrawPoint = null;
	private Paint bitmapPaint = new Paint();

	private boolean drawingEnabled = false;
	/**
	 * Compared against DrawObject.ON_DRAW_HAND in every touch handler; type 1 is treated as a
	 * DrawCurve in handleMove.
	 */
	private int drawType = 1;
	private int drawColor = Color.rgb(0xcc, 0x00, 0x00);
	private int drawWidth = 3;

	/**
	 * Translation last applied by adjustScrollPosition, used to skip small moves.
	 */
	float scrollX = 0.0f;
	float scrollY = 0.0f;

	/**
	 * 사용되기 전에 setRange로 파일을 지정해줘야 한다.
	 */
	public DrawingContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        clearPaint = new Paint();
        clearPaint.setColor(getResources().getColor(android.R.color.transparent));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAntiAlias(true);

		setBackgroundColor(Color.BLACK);
	}

	public DrawingContentView(Context context) {
		this(context, null, 0);
	}

    /**
     * 원본 파일의 우선 회전 값 + 유저 추가 회전 값
     */
    public synchronized int getRotateSum() {
        // Example: base 3 plus extra 2 gives 5 % 4 = 1 quarter turn.
        return (baseRotation + extraRotation)%4;
    }

	/**
	 * Bitmap 영역 크기.
	 */
	public synchronized Point getContentBitmapSize() {
		if (contentBitmap == null) return null;
		return new Point(contentBitmap.getWidth(), contentBitmap.getHeight());
	}

	/**
	 * 화면상 Bitmap Display 영역 좌표.
	 */
	public synchronized RectF getContentDisplayPos() {
		// Needs the content bitmap: touches are mapped only once it has loaded.
		Point bmpSize = getContentBitmapSize();
		// Example: a 1000x500 bitmap at scale 0.5 with translation (40, 100) maps to the rect (40,
		// 100, 540, 350).
		RectF dspPos = new RectF(0, 0, bmpSize.x, bmpSize.y);
		Matrix m = new Matrix(displayMatrix);
		m.mapRect(dspPos);
		return dspPos;
	}

	/**
	 * @return 컨텐츠를 찾지 못하면 false.
	 */
    @Override
	public boolean setRange(long contentID, long fileID) {
        // saveAnnotations later writes using getRangeStart and getRangeEnd.
        super.setRange(contentID, fileID);

		// 파일 정보 확인 후 어노테이션 로드.
        ContentInfo ci = AppManager.getInstance().getDocumentManager().findContent(contentID);
        if (ci == null) {
            return false;
        }
		ContentFile cf = ci.findFile(fileID);

		synchronized (annotationLock) {
			// The content's priority value serves as the file's base rotation.
			baseRotation = ci.getPriority();
			Integer[] outExtraRotate = {null};
			// readAnnotations reports the stored extra rotation through the one-element array;
			// extraRotation is left unchanged when it reports none.
			annotations = ContentManager.readAnnotations(cf.getContentId(), cf.getFileId(), outExtraRotate);
			if (outExtraRotate[0] != null) {
				extraRotation = outExtraRotate[0];
			}
		}

        try {
			String sFN = ContentManager.getAnnotationFilePath(cf.getContentId(), cf.getFileId(), false);
            ImageBuffer b = null;
            // An encrypted file is decrypted into a temp PNG named after elapsedRealtime, loaded,
            // and then the temp file is deleted.
            if (AppManager.getInstance().seedx.IsEncryptedFile(sFN)) { // 복호화가 필요한 파일인지 확인
                String sTmpDir = AppManager.getInstance().getDirectoryPath("temp");
                File f = new File(sTmpDir);
                if (!f.exists()) f.mkdirs();
                String sNew = sTmpDir + "/t" + SystemClock.elapsedRealtime() + ".png";
                String sDecrypted = AppManager.getInstance().seedx.DecryptFile(sFN, sNew);
                b = FileUtils2.loadRescaledImage(sDecrypted);
                new File(sDecrypted).delete();
            } else {
                b = FileUtils2.loadRescaledImage(sFN);
            }
            if (b != null) {
                DebugLog.info("TFXWhiteBoardView", "Load Image : {" + b.width + ", " + b.height + "} ({" + b.bitmap.getWidth() + ", " + b.bitmap.getHeight() + "}, scale " + b.scale + ")");
                imageScale = b.scale;
                contentBitmap = null; // 기존 이미지 버퍼를 해제하고, 로드한다.
                contentBitmap = rotateBitmap(b.bitmap, (baseRotation + extraRotation) % 4);
                // Cleared so redrawAnnotations creates a new annotation bitmap matching the new
                // picture size.
                annotationBitmap = null; // 새 이미지 크기에 맞춰 어노테이션 버퍼를 다시 만든다.
                b.bitmap = null;
            } else {
                DebugLog.error("TFXWhiteBoardView", "initialize() bmp == null, FileSize : " + FileUtils2.getFileSize(sFN) + ", sFN : " + sFN);
            }
        } catch (OutOfMemoryError e) {
            DebugLog.error("TFXWhiteBoardView", "initialize() OutOfMemoryError ", e);
        } catch (Exception e) {
            DebugLog.error("TFXWhiteBoardView", "initialize() error", e);
        }
		// The fit scale and annotation repaint are applied by the next onLayout call, not here.
		layoutDone = false; // 다음 onLayout 에서 다시 초기화하도록 한다.

		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!layoutDone) {
			// Fits the picture using the session's view mode, then paints annotations at the new
			// size; this runs once per load.
			initMatrix(calculateFitScale(AppManager.getInstance().sessionInfo.viewModeA));
			redrawAnnotations();
			layoutDone = true;
		}
	}

	/**
	 * 화면 초기화 시 이미지의 배율과 위치를 설정한다.
	 *
	 * @param scale 최초 이미지의 배율.
	 */
	public void initMatrix(float scale) {
		if (contentBitmap == null) {
			// 컨텐츠 로드 실패.
			return;
		}
		DebugLog.info("TFXWhiteBoardView", "initMatrix : " + scale);
		synchronized (displayMatrix) {
			displayMatrix.reset();
			float[] val = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
			displayMatrix.getValues(val);
			float viewWidth = getWidth();
			float viewHeight = getHeight();
			float imageWidth = contentBitmap.getWidth();
			float imageHeight = contentBitmap.getHeight();

			DebugLog.info("TFXWhiteBoardView", "view : {" + viewWidth + ", " + viewHeight + "}");
			DebugLog.info("TFXWhiteBoardView", "image : {" + imageWidth + ", " + imageHeight + "}");
            // Matrix values: index 0 and 4 are x and y scale, 2 and 5 are x and y translation.
            // Example: view 1080x1920, image 2000x1000, scale 0.54 gives 1080x540, centred at (0,
            // 690).
            val[4] = scale;
            val[0] = scale;
            int scaledImageWidth = (int) (imageWidth * val[0]);
            int scaledImageHeight = (int) (imageHeight * val[4]);
			DebugLog.info("TFXWhiteBoardView", "scaleImage : {" + scaledImageWidth + ", " + scaledImageHeight + "}");
			val[2] = (viewWidth - scaledImageWidth) / 2;
			val[5] = (viewHeight - scaledImageHeight) / 2;
			// Dragging in onZoomTouch is allowed only when this is true.
			contentExceedsView = ((float) scaledImageWidth > viewWidth) || ((float) scaledImageHeight > viewHeight);
			displayMatrix.setValues(val);
			savedMatrix.set(displayMatrix);
		}
	}

	private void applyMatrix(Matrix matrix, float scale) {
		if (contentBitmap == null) return;
		float[] val = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
		matrix.getValues(val);

		float[] savedVal = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
		savedMatrix.getValues(savedVal);

		// A negative scale means the call comes from a gesture. If the matrix scale is outside
		// minScale..maxScale, scale and translation revert to savedMatrix. Example: a pinch to 2.4
		// with maxScale 2 reverts to the last accepted matrix.
		if (scale < 0) { // 스케일 값이 넘어오지 않으면, 매트릭스에서 읽어온 값을 사용한다.
			scale = val[0];
			if (scale > maxScale || scale < minScale) {
				scale = savedVal[0];
				val[4] = scale;
				val[0] = scale;
				val[2] = savedVal[2];
				val[5] = savedVal[5];
			}
		} else {
			val[4] = scale;
			val[0] = scale;
		}
		// currentScale changes only here, so adjustScrollPosition reads the scale of the last applied
		// matrix, not one from an unapplied gesture.
		currentScale = scale;
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float imageWidth = contentBitmap.getWidth();
		float imageHeight = contentBitmap.getHeight();

		float scaledWidth = imageWidth * scale;
		float scaledHeight = imageHeight * scale;

		DebugLog.info("TFXWhiteBoardView", "view : {" + viewWidth + ", " + viewHeight + "}");
		DebugLog.info("TFXWhiteBoardView", "image : {" + imageWidth + ", " + imageHeight + "}");
		DebugLog.info("TFXWhiteBoardView", "scaleImage : {" + scaledWidth + ", " + scaledHeight + "}");
		// A picture narrower than the view is centred. A wider one keeps its translation between
		// viewWidth - scaledWidth and 0. Example: view 1080, scaled 2000 clamps x translation to
		// -920..0, so no gap shows at either edge.
		if (scaledWidth < viewWidth) {
			val[2] = (viewWidth - scaledWidth) / 2;
		} else {
			if (val[2] < viewWidth - scaledWidth) {
				val[2] = viewWidth - scaledWidth;
			}
			if (val[2] > 0) {
				val[2] = 0;
			}
		}
		if (scaledHeight < viewHeight) {
			val[5] = (viewHeight - scaledHeight) / 2;
		} else {
			if (val[5] < viewHeight - scaledHeight) {
				val[5] = viewHeight - scaledHeight;
			}
			if (val[5] > 0) {
				val[5] = 0;
			}
		}
		contentExceedsView = (scaledWidth > viewWidth) || (scaledHeight > viewHeight);
		matrix.setValues(val);
		// The clamped matrix becomes the fallback for the next out-of-range gesture.
		savedMatrix.set(matrix);
		invalidate();
	}

	/**
	 * 손 표시. 손 모드에서 터치 다운 시 호출된다.
	 */
	private void addHandMark(MotionEvent event) {
		int[] loc = new int[2];
		getLocationOnScreen(loc);
		// Converts the screen-relative offset into view coordinates and truncates to whole pixels
		// before mapping to content coordinates.
		float x = (int) (event.getX() - loc[0]);
		float y = (int) (event.getY() - loc[1]);

		Point startPoint = viewToContentPoint(x, y);
		DrawObject handMark = DrawItemFactory.createNew(DrawObject.ON_DRAW_HAND, drawColor, drawWidth, true);
		if (handMark == null) {
			return;
		}

		// Both colour and timestamp are set to the user code; the timestamp becomes the
		// handAnnotations key.
		handMark.setColor((int) AppManager.getInstance().getMyUserCode());
		handMark.setTimestamp(AppManager.getInstance().getMyUserCode());
		handMark.setStartPoint(startPoint);
		DebugLog.info("TFXWhiteBoardView", "add hand mark. " + handMark.describe());
		addAnnotation(handMark);
		// Sent with content and file IDs 0, unlike strokes in handleUp, which use view slot 1's
		// IDs.
		AppManager.getInstance().sendDrawData(0L, (byte) 1, 0L, 0L, handMark);
		redrawAnnotations();
	}

	private boolean handleDown(MotionEvent event) {
		if (drawType == DrawObject.ON_DRAW_HAND) {
			addHandMark(event);
		} else {
			// Only the first down is recorded; handleUp clears it. Always returns false, so the
			// down itself is never reported as handled.
			if (touchDownPoint == null) {
				int[] loc = new int[2];
				getLocationOnScreen(loc);
				float x = event.getX() - loc[0];
				float y = event.getY() - loc[1];
				touchDownPoint = new PointF(x, y);
			}
		}
		return false;
	}

	private float pointDistance(PointF p1, PointF p2) {
		float x = p1.x - p2.x;
		float y = p1.y - p2.y;
		return (float) Math.sqrt(x * x + y * y);
	}

	public Point viewToContentPoint(float x, float y) {
		Point contentPos = new Point();
		int rotate = getRotateSum();
		Point size = getContentBitmapSize();
		RectF pos = getContentDisplayPos();
		double rate = 0;

		// x, y 좌표를 지정한 배율만큼 곱하면, 컨텐츠의 화면상 좌표가 나온다.
		// 화면상 좌표 x, y 에 이 배율을 각각 곱해서, 컨텐츠 좌표를 구한다.
		if (rotate == 1 || rotate == 3) { // 좌 혹은 우로 회전된 경우에도 비트맵이 이미 회전되어 있어, 배율 계산은 같다.
			// rate is the current on-screen scale: displayed width over bitmap width, which stays
			// valid after rotation because the bitmap is already rotated.
			rate = pos.width() / (double) (size.x);
		} else {
			rate = pos.width() / (double) (size.x);
		}

        // Guards the division below when the displayed width is 0.
        if (rate == 0) {
            rate = 1.0;
        }

		// Example: pos.left 40, rate 0.5, imageScale 2, x 290 gives (250 / 0.5) * 2 = 1000.
		contentPos.x = (int) (((x - pos.left) / rate) * imageScale);
		contentPos.y = (int) (((y - pos.top) / rate) * imageScale);

		return contentPos;
	}

	/**
	 *
	 * @return true : 이벤트 처리, false : 처리하지 않음.
	 */
	private boolean handleMove(MotionEvent event) {
		if (drawType == DrawObject.ON_DRAW_HAND) {
			return false;
		}
		if (touchDownPoint == null) {
			return false;
		}
		int[] loc = new int[2];
		getLocationOnScreen(loc);
		float x = event.getX() - loc[0];
		float y = event.getY() - loc[1];
		PointF point = new PointF(x, y);
		if (drawingAnnotation == null) {
		// 그리기 시작.
			if (pointDistance(touchDownPoint, point) < 6) {
				return false;
			}

			drawingAnnotation = DrawItemFactory.createNew(drawType, drawColor, drawWidth, true);
			if (drawingAnnotation == null) {
				return false;
			}

            Point startPos = viewToContentPoint(touchDownPoint.x, touchDownPoint.y);
            Point endPos = viewToContentPoint(point.x, point.y);

            // The colour comes from the user's pen colour, replacing the drawColor given to the
            // factory.
            drawingAnnotation.setColor(ColorConverter.rgbFromLong(AppManager.getInstance().sessionInfo.myUser.getPenColor()));
            drawingAnnotation.setTimestamp(AppManager.getInstance().getMyUserCode());
            drawingAnnotation.setStartPoint(startPos);
            drawingAnnotation.setEndPoint(endPos);
            lastDrawPoint = point;
		} else {
			// 그리기 중.
			if (pointDistance(lastDrawPoint, point) < 6) {
				return false;
			}
			lastDrawPoint = point;
			synchronized (annotationLock) {
                Point p = viewToContentPoint(point.x, point.y);
				// A curve gains a point; any other shape only moves its end point.
				if (drawingAnnotation.getType() == 1) {
					((DrawCurve)drawingAnnotation).addPoint(p);
				} else {
					drawingAnnotation.setEndPoint(p);
				}
			}
		}
		redrawAnnotations();
		return true;
	}

	private boolean handleUp(MotionEvent event) {
		// Cleared on every up, including in hand mode, so the next down starts a new gesture.
		touchDownPoint = null;
		if (drawType == DrawObject.ON_DRAW_HAND) {
			return false;
		}
		if (drawingAnnotation != null) {
			// A stroke that cannot render is dropped without being sent or stored.
			if (!drawingAnnotation.isRenderable()) {
				DebugLog.info("TFXWhiteBoardView", "!! invalid draw object. " + drawingAnnotation.describe());
				drawingAnnotation = null;
				return false;
			}
			// Sending needs view slot 1, but the stroke is stored locally even when that slot is
			// absent.
			AppManager.ViewSlot pos = AppManager.getInstance().getViewSlot(1);
			if (pos != null) {
				AppManager.getInstance().sendDrawData(0L, (byte) 1, pos.getContentId(), pos.getFileId(), drawingAnnotation);
			}
			addAnnotation(drawingAnnotation);
			drawingAnnotation = null;
			redrawAnnotations();
			return true;
		}
		return false;
	}

    private boolean onDrawTouch(MotionEvent event) {
        // A picture that did not load has nothing to draw on.
        if (contentBitmap == null) {
            return false;
        }
        boolean handled = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                handled = handleDown(event);
                break;
            case MotionEvent.ACTION_UP:
                handled = handleUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handled = handleMove(event);
                break;
        }
        return handled;
    }

    private boolean onZoomTouch(MotionEvent event) {
        boolean handled = false;
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    synchronized (displayMatrix) {
                        gestureStartMatrix.set(displayMatrix);
                    }
                    touchStartPoint.set(event.getX(), event.getY());
                    touchMode = 1;
                    break;
                case MotionEvent.ACTION_UP:
                    // Reports a click, then falls through so touchMode is also reset.
                    super.performClick();
                    // 다음 case 로 이어진다.
                case MotionEvent.ACTION_POINTER_UP:
                    touchMode = 0;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    pinchStartDistance = pinchDistance(event);
                    // Pinches with fingers closer than 10 pixels are ignored, which keeps the
                    // later scale ratio away from a tiny denominator.
                    if (pinchStartDistance > 10f) {
                        synchronized (displayMatrix) {
                            gestureStartMatrix.set(displayMatrix);
                        }
                        setMidPoint(pinchMidPoint, event);
                        touchMode = 2;
                        handled = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == 1) {
                        // Dragging does nothing while the whole picture fits in the view.
                        if (contentExceedsView) {
                            synchronized (displayMatrix) {
                                displayMatrix.set(gestureStartMatrix);
                                displayMatrix.postTranslate(event.getX() - touchStartPoint.x, event.getY() - touchStartPoint.y);
                            }
                            handled = true;
                        }
                    } else if (touchMode == 2) {
                        float newDistance = pinchDistance(event);
                        if (newDistance > 10f) {
                            synchronized (displayMatrix) {
                                displayMatrix.set(gestureStartMatrix);
                                // Scale is relative to the gesture start. Example: fingers going
                                // from 300 to 450 pixels apart give 1.5 times the starting matrix,
                                // about the starting midpoint.
                                float scale = (newDistance / pinchStartDistance);
                                displayMatrix.postScale(scale, scale, pinchMidPoint.x, pinchMidPoint.y);
                            }
                            handled = true;
                        }
                    }
                    break;
            }
            if (handled) {
                synchronized (displayMatrix) {
                    // Passing -1 makes applyMatrix read and range-check the scale the gesture
                    // produced.
                    applyMatrix(displayMatrix, -1.0f);
                }
            }
        } catch (Exception ignored) {
        }
        return handled;
    }

    public boolean handleTouch(MotionEvent event) {
		// Drawing mode sends every touch to the drawing handlers, so pan and zoom are unavailable
		// while it is on.
		if (drawingEnabled) {
			return onDrawTouch(event);
		} else {
			return onZoomTouch(event);
		}
	}

	private float pinchDistance(MotionEvent event) {
		// Needs at least two pointers; it is called only on pointer-down and on moves in pinch
		// mode.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}

	private void setMidPoint(PointF outMidPoint, MotionEvent event) {
		float x = (event.getX(0) + event.getX(1)) / 2f;
		float y = (event.getY(0) + event.getY(1)) / 2f;
		outMidPoint.set(x, y);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (contentBitmap == null)
			return;
		canvas.save();
		// Both bitmaps share the same size and matrix, so annotations stay aligned with the
		// picture at any zoom.
		canvas.drawBitmap(contentBitmap, displayMatrix, bitmapPaint);
		if (annotationBitmap != null) {
			canvas.drawBitmap(annotationBitmap, displayMatrix, bitmapPaint);
		}
		canvas.restore();
	}

	private Bitmap rotateBitmap(Bitmap bitmap, int rotateCount) {
		DebugLog.info("TFXWhiteBoardView", "TFUAViewDrawManager:RotateBitmap rotate " + rotateCount);
        int r = rotateCount % 4;
		if (r == 0) return bitmap;
		Matrix matrix = new Matrix();
		// Positive degrees turn clockwise; with r = 0 the input bitmap itself is returned.
		matrix.postRotate(r * 90);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 주석용 비트맵과 캔버스를 생성한다.
	 *
	 * @return Canvas 생성 성공 여부.
	 */
	private boolean createAnnotationCanvas() {
		if (contentBitmap == null)
			return false;
		annotationBitmap = null;
		int width = contentBitmap.getWidth();
		int height = contentBitmap.getHeight();
		try {
			// Allocated at the content bitmap's size; if memory runs out, redrawAnnotations gives
			// up for this call.
			annotationBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			DebugLog.error("TFXWhiteBoardView", "createCanvasForAnnotation() OutOfMemoryError");
			return false;
		}

		if (annotationBitmap == null) {
			annotationBitmap = null;
			return false;
		}

		DebugLog.info("TFXWhiteBoardView", "createCanvasForAnnotation() {" + width + ", " + height + "}");
		// Starts fully transparent so only drawn strokes cover the picture.
		annotationBitmap.eraseColor(0);
		annotationCanvas = new Canvas(annotationBitmap);
		return true;
	}

	/**
	 * 주석을 다시 그린다.
	 */
	public void redrawAnnotations() {
		if (contentBitmap == null)
			return;
		synchronized (annotationLock) {
			try {
				if (annotationBitmap == null) {
					if (!createAnnotationCanvas()) {
						DebugLog.error("TFXWhiteBoardView", "redrawAnnotation() Annotation canvas create fail.");
						return;
					}
				}
				// Clears the whole bitmap, then paints stored strokes, then hand marks in
				// ascending timestamp order, then the stroke in progress last so it lies on top.
				annotationCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
				for (DrawObject obj : annotations) {
					obj.draw(annotationCanvas, imageScale);
					DebugLog.info("TFXWhiteBoardView", "redrawAnnotation() draw " + obj.describe());
				}
				for (Map.Entry<Long, DrawObject> entry : handAnnotations.entrySet()) {
					entry.getValue().draw(annotationCanvas, imageScale);
				}
				DebugLog.debug("TFXWhiteBoardView", "redrawAnnotation() draw finish...");
				if (drawingAnnotation != null) {
					drawingAnnotation.draw(annotationCanvas, imageScale);
				}
				invalidate();
			} catch (Exception e) {
				// Errors are logged and the previous bitmap content stays on screen.
				DebugLog.error("TFXWhiteBoardView", "redrawAnnotation() error : " + e.toString());
			}
		}
	}

	/**
	 * @param item 추가할 그리기 객체.
	 */
	public void addAnnotation(DrawObject item) {
        synchronized (annotationLock) {
            // Hand marks replace any mark with the same timestamp; other objects are appended,
            // duplicates included.
            if (item.getType() == DrawObject.ON_DRAW_HAND) {
                handAnnotations.put(item.getTimestamp(), item);
            } else {
                annotations.add(item);
            }
            DebugLog.debug("TFXWhiteBoardView", "addAnnotation() " + item.describe() + " add..count : " + annotations.size() + ", Hand Map : " + handAnnotations.size());
        }
	}

	/**
	 * 화면 표시 어노테이션 전체 삭제.
	 */
	public void clearAnnotations(boolean clearAll) {
        // Only the lists are cleared; the screen changes after the next redrawAnnotations call.
        synchronized (annotationLock) {
            annotations.clear();
            handAnnotations.clear();
        }
	}

    /**
     * 주석 위치가 화면 중앙에 오도록 스크롤을 조정한다.
     */
    public void adjustScrollPosition(DrawObject item) {
        Point annoPos = item.getStartPoint();

        // 화면 맞춤 배율이면 스크롤을 조정하지 않는다.
        if(currentScale == calculateFitScale(-1L)) return;

        int x = getWidth()/2;
        int y = getHeight()/2;
        DebugLog.info("TFXWhiteBoardView", "adjustScrollPosition() 화면 중앙 x = " + x + " y = " + y);

        // Example: view width 1080 gives x = 540; an annotation at x 1000 with scale 0.5 gives 540
        // - 500 = 40.
        float _scrollX = x - (annoPos.x * currentScale);
        float _scrollY = y - (annoPos.y * currentScale);
        DebugLog.info("TFXWhiteBoardView", "adjustScrollPosition() 이동할 거리 x = " + _scrollX + " y = " + _scrollY);

        // 이전 스크롤 위치와의 차이가 화면 중앙까지의 거리보다 클 때만 이동한다.
        if(Math.abs(this.scrollX - _scrollX) > x || Math.abs(this.scrollY - _scrollY) > y) {
            synchronized (displayMatrix) {
                // Built from the last gesture snapshot, then clamped by applyMatrix at the current
                // scale.
                displayMatrix.set(gestureStartMatrix);
                displayMatrix.postTranslate(_scrollX, _scrollY);
                applyMatrix(displayMatrix, currentScale);
                scrollX = _scrollX;
                scrollY = _scrollY;
            }
        }
    }

    public boolean isDrawingEnabled() {
        return drawingEnabled;
    }

    public void setEnableDrawing(boolean drawingEnabled) {
        this.drawingEnabled = drawingEnabled;
    }

	public synchronized void setDrawType(int type) {
		if (drawType != type) {
			drawType = type;
		}
	}

	public synchronized void setDrawColor(int color) {
		this.drawColor = color;
	}

	public synchronized void setDrawWidth(int width) {
		this.drawWidth = width;
	}

	public synchronized void disableDrawing() {
		setEnableDrawing(false);
	}

	private float calculateFitScale(long mode) {
		if (contentBitmap == null) { // 컨텐츠 로드 실패
			return 1f;
		}

		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float imageWidth = contentBitmap.getWidth();
		float imageHeight = contentBitmap.getHeight();

		float scale = 1f;
		// -2 fits the width, -3 fits the height, and any other mode fits the whole picture by
		// using the smaller ratio. Example: view 1080x1920, image 2000x1000 gives 0.54 and 1.92,
		// so 0.54. The result is limited to 0.3..2.
		if (mode == -2L) {
			scale = viewWidth / imageWidth;
		} else if (mode == -3L) {
			scale = viewHeight / imageHeight;
		} else {
			float wRate = viewWidth / imageWidth;
			float hRate = viewHeight / imageHeight;
			if (wRate < hRate) {
				scale = wRate;
			} else {
				scale = hRate;
			}
		}

		if (scale > maxScale) {
			scale = maxScale;
		} else if (scale < minScale) {
			scale = minScale;
		}

		return scale;
	}

	@Override
	public void setScaleMode(long nScaleMode) {
		super.setScaleMode(nScaleMode);
		float scale = 1f;
		// Mode 1 is 100 percent and 2 is 200 percent, -1..-3 are fit modes, and 30..200 are
		// percentages (150 gives 1.5); any other value is ignored.
		if (nScaleMode == 1L) {
			scale = 1f;
		} else if (nScaleMode == 2L) {
			scale = 2f;
		} else if (nScaleMode == -1L || nScaleMode == -2L || nScaleMode == -3L) {
			scale = calculateFitScale(nScaleMode);
		} else if (nScaleMode < 30 || nScaleMode > 200) {
			return;
		} else {
			scale = ((float) nScaleMode) / 100f;
		}
		DebugLog.info("TFXWhiteBoardView", "setScaleMode - mode : " + nScaleMode + ", scale : " + scale);
		synchronized (displayMatrix) {
			applyMatrix(displayMatrix, scale);
		}
	}

	/**
	 * 현재 어노테이션을 파일에 저장한다.
	 */
	public void saveAnnotations() {
		synchronized (annotationLock) {
			AppManager.getInstance().getDocumentManager();
			// Writes the extra rotation as a byte with the stored-object list only; hand marks are
			// not written.
			ContentManager.writeAnnotations(
					getRangeStart(), getRangeEnd(), (byte)extraRotation, annotations);
		}
	}
}
