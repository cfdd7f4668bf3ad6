package solvenex;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class SignatureView extends View {

	private Bitmap bitmap;
	private Canvas canvas;
	private Path path;
	private Paint paint;
	private float lastX;
	private float lastY;
	private int penColor = 0xFF000000;
	private int width;
	private int height;
	private int touchScreenType;
	private boolean transparentBackground = false;
	private boolean stylusOnly = false;
	private boolean locked = false;
	private boolean outOfBounds = false;
	private int pointCount = 0;
	private boolean hasPressure = false;
	private boolean hasSize = false;
	private ArrayList<TouchPoint> currentPoints = new ArrayList<TouchPoint>();
	private ArrayList<Stroke> strokes = new ArrayList<Stroke>();
	private boolean firstPoint = true;
	private long lastEventTime;
	private float minX;
	private float minY;
	private float maxX;
	private float maxY;
	ArrayList<SignatureCallback> listeners = new ArrayList<SignatureCallback>();
	private static final String[] cachedStrings;

	public SignatureView(Context context) {
		super(context);
		path = new Path();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(false);
		paint.setColor(penColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(12f);
		setFocusable(true);
	}

	private int measureDimension(int measureSpec) {
		int result = 0;

		// Decode the measurement specifications.
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.UNSPECIFIED) {
			// return a default size of 200 if no bounds are specified.
			result = 200;
		} else {
			// always return the full available bounds.
			result = specSize;
		}

		return result;
	}

	private void startStroke(float x, float y) {
		if (path != null)
			path.reset();
		if (path != null)
			path.moveTo(x, y);
		lastX = x;
		lastY = y;
		pointCount++;
	}

	private void extendStroke(float x, float y) {
		boolean fullMode = isFullMode();
		float dx = Math.abs(x - lastX);
		float dy = Math.abs(y - lastY);
		if ((dx >= 3f) || (dy >= 3f)) {
			if (path != null)
				path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			lastX = x;
			lastY = y;
			if (!fullMode) {
				pointCount++;
				return;
			}
		}
		if (path != null)
			path.lineTo(x, y);
		lastX = x;
		lastY = y;
		pointCount++;
	}

	private void endStroke(float x, float y) {
		if ((lastX == x) && (lastY == y)) {
			if ((path != null) && (paint != null))
				canvas.drawPoint(lastX, lastY, paint);
		}
		pointCount += 2;
		if (path != null) {
			path.lineTo(lastX, lastY);
			if (canvas != null)
				if (paint != null)
					canvas.drawPath(path, paint);
			path.reset();
		}
		touchScreenType = getResources().getConfiguration().touchscreen;
	}

	private void initBitmap() {
		boolean fullMode = isFullMode();
		int lineWidth;
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		if (width < height) {
			lineWidth = width / 100;
			if (lineWidth > 4)
				lineWidth = 4;
			paint.setStrokeWidth(lineWidth);
			if (fullMode) {
				lineWidth = height / 100;
				if (lineWidth > 4)
					lineWidth = 4;
				paint.setStrokeWidth(lineWidth);
			}
		} else {
			lineWidth = height / 100;
			if (lineWidth > 4)
				lineWidth = 4;
			paint.setStrokeWidth(lineWidth);
		}
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		if (!transparentBackground) {
			canvas.drawColor(0xFFFFFFFF);
		}
		lastEventTime = System.currentTimeMillis();
	}

	private static boolean trialMode = false;

	public static void setTrialMode(boolean trialMode) {
		SignatureView.trialMode = trialMode;
	}
	
	public static boolean isTrialMode() {
		return trialMode;
	}

	public static boolean isFullMode() {
		return isTrialMode() == false;
	}

	public SignaturePacket exportPacket() {
		int numBytes = pointCount;
		// With no points drawn the packet is empty rather than of negative size.
		if (numBytes > 0)
			--numBytes;
		numBytes *= 2;
		final int numPoints = numBytes / 2;
		byte[] x = new byte[numBytes];
		byte[] y = new byte[numBytes];
		byte[] pressure = new byte[numBytes];
		byte[] time = new byte[numBytes];
		boolean lightPen = isTrialMode();
		int currentPoint = 0;
		int currentTime = 0;
		maxX = 0;
		maxY = 0;
		minX = getWidth();
		minY = getHeight();

		for (Iterator strokeIt = strokes.iterator(); strokeIt.hasNext(); ) {
            Stroke stroke = (Stroke) strokeIt.next();
			for (Iterator pointIt = Stroke.getPoints(stroke).iterator(); pointIt.hasNext(); ) {
                TouchPoint point = (TouchPoint) pointIt.next();
                maxX = Math.max(maxX, point.x);
				maxY = Math.max(maxY, point.y);
				minX = Math.min(minX, point.x);
				minY = Math.min(minY, point.y);
				// Flipped into a local, so the stored point stays as drawn for the next export.
				float flippedY = height - point.y;
				currentTime += point.time;
				if (lightPen) {
					for (int i = 0; i < 2; i++) {
						int index = currentPoint + i;
						x[index] = (byte) ((int) point.x >> 8 * i);
						y[index] = (byte) ((int) flippedY >> 8 * i);
						if (hasPressure) {
							pressure[index] = (byte) ((int) (point.pressure * 100f) >> 8 * i);
							if (!lightPen)
								DebugLog.log(new String[4]);
						}
						if (!hasPressure || !lightPen) {
							if (hasSize) {
								pressure[index] = (byte) ((int) (point.size * 100f) >> 8 * i);
								if (lightPen == false) {
									pressure[index] = 1;
								}
							} else
								pressure[index] = 1;
						}
						time[index] = (byte) (currentTime >> 8 * i);
					}
					currentPoint += 2;
				} else
					break;
			}
			if (lightPen == false)
				break;
		}
		PointBlock pointBlock = new PointBlock(numPoints);
		currentPoint = 0;
		do {
			if (currentPoint >= x.length)
				break;
			PointRecord pointRecord = new PointRecord(4);
			pointRecord.data[0] = x[currentPoint];
			pointRecord.data[1] = x[currentPoint + 1];
			pointRecord.data[2] = y[currentPoint];
			pointRecord.data[3] = y[currentPoint + 1];
			pointRecord.data[4] = time[currentPoint];
			pointRecord.data[5] = time[currentPoint + 1];
			pointRecord.data[6] = pressure[currentPoint];
			pointRecord.data[7] = pressure[currentPoint + 1];
			pointBlock.points[currentPoint / 2] = pointRecord;
			currentPoint += 2;
		} while (lightPen);
		byte[] bytes = (cachedStrings[6] + Build.MANUFACTURER + "" + Build.MODEL).getBytes();
		SignatureData body = new SignatureData(bytes.length);
		body.points = pointBlock;
		body.bytes = bytes;
		ChannelInfo channel1 = new ChannelInfo();
		ChannelInfo channel2 = new ChannelInfo();
		ChannelInfo channel3 = new ChannelInfo();
		ChannelInfo channel4 = new ChannelInfo();
		channel1.id = (byte) 0;
		channel2.id = (byte) 0;
		channel3.id = (byte) 0;
		channel4.id = (byte) 0;
		ChannelInfo channels[] = new ChannelInfo[] { channel1, channel2, channel3, channel4 };
		ChannelSet set = new ChannelSet();
		set.channels = channels;
		set.header = IntBytes.toBytes(49472, 2);
		PacketFlags flags = new PacketFlags((byte) 0);
		PacketHeader header = new PacketHeader();
		int packetLength = 4 * numBytes + 2 + bytes.length + 28;
		header.length = IntBytes.toBytes(packetLength);
		byte[] timestamp = IntBytes.toBytes(Integer.parseInt(DateFormat.format(cachedStrings[4], new java.util.Date()).toString()), 2);
		header.timestamp[8] = timestamp[1];
		header.timestamp[7] = timestamp[0];
		timestamp = IntBytes.toBytes(Integer.parseInt(DateFormat.format(cachedStrings[8], new java.util.Date()).toString()), 1);
		header.timestamp[6] = timestamp[0];
		timestamp = IntBytes.toBytes(Integer.parseInt(DateFormat.format(cachedStrings[2], new java.util.Date()).toString()), 1);
		header.timestamp[5] = timestamp[0];
		timestamp = IntBytes.toBytes(Integer.parseInt(DateFormat.format(cachedStrings[1], new java.util.Date()).toString()), 1);
		header.timestamp[4] = timestamp[0];
		timestamp = IntBytes.toBytes(Integer.parseInt(DateFormat.format(cachedStrings[3], new java.util.Date()).toString()), 1);
		header.timestamp[3] = timestamp[0];
		timestamp = IntBytes.toBytes(Integer.parseInt(DateFormat.format(cachedStrings[0], new java.util.Date()).toString()), 1);
		header.timestamp[2] = timestamp[0];
		header.timestamp[1] = 0;
		header.timestamp[0] = 0;
		if (touchScreenType == Configuration.TOUCHSCREEN_FINGER) {
			header.mode = 2;
			if (lightPen == false)
				header.mode = 0;
		} else {
			header.mode = 0;
		}
		header.flagsA[0] = 0;
		header.flagsB[0] = 0;
		header.flags = flags;
		header.channels = set;
		header.count = IntBytes.toBytes(numPoints, 3);
		DataPacket packet = new DataPacket();
		packet.header = header;
		packet.body = body;
		BlockArray packets = new BlockArray(1);
		packets.items[0] = packet;
		FileHeader fileHeader = new FileHeader();
		fileHeader.magic = IntBytes.toBytes(1396984064);
		fileHeader.version = IntBytes.toBytes(540160000);
		fileHeader.length = IntBytes.toBytes(packetLength + 15);
		fileHeader.count = IntBytes.toBytes(1, 2);
		fileHeader.reserved = 0;
		SignaturePacket pack = new SignaturePacket(fileHeader, packets);
		return pack;
	}

	public void addListener(SignatureCallback callback) {
		listeners.add(callback);
	}

	public void setTransparentBackground(boolean transparentBackground) {
		this.transparentBackground = transparentBackground;
	}

	public void setStylusOnly(boolean stylusOnly) {
		this.stylusOnly = stylusOnly;
	}

	public byte[] toPng() {
		int beginX = (int) (minX < 5 ? 0 : minX - 5);
		int beginY = (int) (minY < 5 ? 0 : minY - 5);
		int endX = (int) (maxX > getWidth() - 5 ? getWidth() : maxX + 5);
		int endY = (int) (maxY > getHeight() - 5 ? getHeight() : maxY + 5);
		Bitmap clip = Bitmap.createBitmap(bitmap, beginX, beginY, endX - beginX, endY - beginY);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		clip.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, baos);
		byte[] bytes = baos.toByteArray();
		return bytes;
	}

	public void clear() {
		initBitmap();
		currentPoints.clear();
		strokes.clear();
		pointCount = 0;
		firstPoint = true;
		if (listeners.size() > 0) {
			Thread uploadThread = new Thread(new UploadTask(this));
			uploadThread.start();
		}
		invalidate();
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null)
			initBitmap();
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawPath(path, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureDimension(widthMeasureSpec);
		int height = measureDimension(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		boolean lightPen = isTrialMode();
		float y = event.getY();
		int action = event.getAction();

		if (locked)
			return true;

		if (stylusOnly)
			if (event.getToolType(0) != 2)
				return true;

		if (outOfBounds && (action == MotionEvent.ACTION_UP)) {
			outOfBounds = false;
			return true;
		}
		if (outOfBounds && (x >= 0 && x <= getWidth()) && (y >= 0 && y <= getHeight()) && (action == MotionEvent.ACTION_MOVE)) {
			event.setAction(MotionEvent.ACTION_DOWN);
			outOfBounds = false;
		}
		if (outOfBounds)
			return true;
		boolean skipUpperBound = false;
		if (x < 0 || y < 0) {
			event.setAction(MotionEvent.ACTION_UP);
			x = Math.max(0, x);
			y = Math.max(0, y);
			outOfBounds = true;
			if (lightPen)
				skipUpperBound = true;
		}
		if (!skipUpperBound && (x > getWidth() || y > getHeight())) {
			event.setAction(MotionEvent.ACTION_UP);
			x = Math.min(x, getWidth());
			y = Math.min(y, getHeight());
			outOfBounds = true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startStroke(x, y);
			if (event.getPressure() != 0)
				hasPressure = true;
			if (event.getSize() != 0)
				hasSize = true;
			if (firstPoint)
				if (listeners.size() > 0) {
					Thread startThread = new Thread(new StartTask(this));
					startThread.start();
				}
			if (firstPoint) {
				currentPoints.add(new TouchPoint(this, x, y, event.getPressure(), event.getSize(), 0));
				firstPoint = false;
				if (!lightPen)
					currentPoints.add(new TouchPoint(this, x, y, event.getPressure(), event.getSize(), System.currentTimeMillis() - lastEventTime));
			} else {
				currentPoints.add(new TouchPoint(this, x, y, event.getPressure(), event.getSize(), System.currentTimeMillis() - lastEventTime));
			}
			lastEventTime = System.currentTimeMillis();
			invalidate();
			if (lightPen)
				return true;
		case MotionEvent.ACTION_MOVE:
			extendStroke(x, y);
			currentPoints.add(new TouchPoint(this, x, y, event.getPressure(), event.getSize(), System.currentTimeMillis() - lastEventTime));
			lastEventTime = System.currentTimeMillis();
			invalidate();
			if (lightPen)
				return true;
		case MotionEvent.ACTION_UP:
			endStroke(x, y);
			currentPoints.add(new TouchPoint(this, x, y, event.getPressure(), event.getSize(), System.currentTimeMillis() - lastEventTime));
			lastEventTime = System.currentTimeMillis();
			strokes.add(new Stroke(this, currentPoints));
			currentPoints = new ArrayList<TouchPoint>();
			invalidate();
			if (lightPen)
				return true;
		case MotionEvent.ACTION_CANCEL:
			endStroke(x, y);
			currentPoints.add(new TouchPoint(this, x, y, event.getPressure(), event.getSize(), System.currentTimeMillis() - lastEventTime));
			lastEventTime = System.currentTimeMillis();
			strokes.add(new Stroke(this, currentPoints));
			currentPoints = new ArrayList<TouchPoint>();
			invalidate();
			clear();
			if (listeners.size() > 0) {
				Thread endThread = new Thread(new EndTask(this));
				endThread.start();
			}
			break;
		default:
			break;
		}
		return true;
	}

	// Decodes the cached string table.
	static {
		String[] values = new String[9];
		int valuesIndex = 0;
		setTrialMode(true);

		int index = -1;
		char c = '\u0002';
		while (true) {

			int offset = index + 1;
			index = c + offset;

			char[] charArray = "".substring(offset, index)
					.toCharArray();
			int numRead = charArray.length;
			for (int i = 0; i < numRead; i++) {
				char value = charArray[i];
				int charIndex = i;

				switch (charIndex % 7) {
				case 0:
					charIndex = 217;
					break;
				case 1:
					charIndex = 207;
					break;
				case 2:
					charIndex = 126;
					break;
				case 3:
					charIndex = 7;
					break;
				case 4:
					charIndex = 218;
					break;
				case 5:
					charIndex = 210;
					break;
				default:
					charIndex = 14;
				}
				charArray[i] = (char) (charIndex ^ 0x80 ^ value);
			}
			values[valuesIndex++] = new String(charArray).intern();
			if (index >= 32) {
				char length = '\u000f';
				int innerIndex = -1;
				while (true) {
					offset = innerIndex + 1;
					innerIndex = length + offset;
					charArray = "".substring(offset, innerIndex)
							.toCharArray();
					numRead = charArray.length;
					for (int i = 0; i < numRead; i++) {
						char value = charArray[i];
						int charIndex = i;

						switch (charIndex % 7) {
						case 0:
							charIndex = 217;
							break;
						case 1:
							charIndex = 207;
							break;
						case 2:
							charIndex = 126;
							break;
						case 3:
							charIndex = 7;
							break;
						case 4:
							charIndex = 218;
							break;
						case 5:
							charIndex = 210;
							break;
						default:
							charIndex = 14;
						}
						charArray[i] = (char) (charIndex ^ 'N' ^ value);
					}
					values[valuesIndex++] = new String(charArray).intern();
					if (innerIndex >= 18)
						break;
					length = "".charAt(innerIndex);
				}
				break;
			}
			c = "".charAt(index);
		}
		cachedStrings = values;
	}
}
