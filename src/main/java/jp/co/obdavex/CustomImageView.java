/*
 * Shows UserImageActivity.image scaled to fit the view, with a red crop frame, light-grey dots
 * outside the frame and a handle bitmap at the middle of each frame edge. On touch-down the edge
 * nearest the finger is chosen. A drag moves that edge once the finger has travelled 4 pixels, and
 * a release sets it for good, kept inside the image and at least 200 pixels from the opposite
 * edge. The bounds and scale are static so that CutImageActivity can divide them by scale to map
 * the frame back to source pixels. The sizes are set in onSizeChanged only until the first draw.
 */
package jp.co.obdavex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.nio.FloatBuffer;

// Viewを継承します。

public class CustomImageView extends View {

	//本アプリケーションで使用する各種画像を取得します。

	Bitmap bitmap;

	/**
	 * The images drawn at the top and bottom edges, and at the left and right edges, loaded by
	 * Load.
	 */
	Bitmap topBottomHandle;
	Bitmap sideHandle;

	/**
	 * The minimum drag distance from the touch-down point before ACTION_MOVE moves an edge.
	 */
	private static final float TOUCH_TOLERANCE = 4;

	/**
	 * The crop frame in view pixels of the scaled image, shared with CutImageActivity.
	 */
	static float boundTop;
	static float boundLeft;
	static float boundRight;
	static float boundBottom;

	/**
	 * The size of the scaled image. A release can push an edge out as far as these limits.
	 */
	static float imageWidth;
	static float imageHeight;

	/**
	 * The smaller of the two axis ratios, so the whole image fits while keeping its aspect.
	 */
	static float scaleX;
	static float scaleY;

	static float scale;

	private Paint paint;
	private Rect rect;
	private Matrix matrix = new Matrix();

	//本アプリケーションで使用する各種変数です。

	private boolean firstDraw = true;

	/**
	 * The touch-down point, against which the drag tolerance is measured.
	 */
	static float touchStartX;
	static float touchStartY;

	/**
	 * The distances from the touch-down point to each edge. They stay unchanged until the next
	 * ACTION_DOWN, and the equality tests against minDistance use them to recall the chosen edge.
	 */
	static float distanceLeft;
	static float distanceTop;
	static float distanceRight;
	static float distanceBottom;

	/**
	 * The equality tests check left, top, right and bottom in that order, so on a tie the first
	 * edge in that order wins.
	 */
	static float minDistance;

	/********************
	 * タッチリスナーを設定します。
	 * @parm  v ... 設定されたイベントビュー
	 * @parm event ... タッチ状体
	 * @return boolean ... タッチ判定
	 */

	View.OnTouchListener touchListener = new View.OnTouchListener(){

	      @Override
	      public boolean onTouch(View v, MotionEvent event) {

	    	    //タッチされた座標値を取得します。

	    	    float x = event.getX();
	    	    // A single listener handles down, move and up, keeping the chosen edge in the
	    	    // static fields between events.
	    	    float y = event.getY();

 	    		//本アプリケーションで利用する条件分岐です。

	    	    switch (event.getAction()){

	    	    	//タッチ位置から左・上・右・下の各辺までの距離を求め、最も近い辺を選びます。

	    	    	case MotionEvent.ACTION_DOWN:

	    	    		// For example, with a frame of 0..1080 by 0..540 and a touch at (100,
	    	    		// 300), the left distance 100 is the smallest, so the left edge is chosen.
	    	    		distanceLeft = Math.abs(boundLeft - x);
	    	    		distanceTop = Math.abs(boundTop - y);
	    	    		distanceRight = Math.abs(boundRight - x);
	    	    		distanceBottom = Math.abs(boundBottom - y);

	    	    		touchStartX = x;
	    	    		touchStartY = y;

	    	    		// The nearest edge is remembered only through this value, matched again on
	    	    		// move and up.
	    	    		minDistance = Math.min(distanceLeft, distanceTop);
	    	    		minDistance = Math.min(minDistance, distanceRight);
	    	    		minDistance = Math.min(minDistance, distanceBottom);

	    	    		break;

	    	    	//指を離した位置で選んだ辺を確定させます。画像外や範囲の幅200未満にはさせません。
	    	        case MotionEvent.ACTION_UP :

	    	        	// The left and right branches also require y to lie above the image's
	    	        	// bottom. If it does not, control falls to the next branches, and with no
	    	        	// tie no edge moves.
	    	        	if(minDistance == distanceLeft && imageHeight > y){

	    	        		// A release at or past the view's left side sets the edge to 0.
	    	        		if(0 >= x){

	    	        			boundLeft = 0;
	    	        			rect = new Rect((int)boundLeft, (int)boundTop, (int)boundRight, (int)boundBottom);
	    	        			invalidate();

	    	        		}else if(boundRight - 200 <= x){

	    	        			// This keeps the frame at least 200 wide. With the right edge at
	    	        			// 1080, a release at x = 950 sets the left edge to 880.
	    	        			boundLeft = boundRight - 200;
	    	        			rect = new Rect((int)boundLeft, (int)boundTop, (int)boundRight, (int)boundBottom);
	    	        			invalidate();

	    	        		}else{

	    	        			// rect is rebuilt here too, as a release within the tolerance of the
	    	        			// touch-down point moved no edge on ACTION_MOVE.
	    	        			boundLeft = x;
	    	        			rect = new Rect((int)boundLeft, (int)boundTop, (int)boundRight, (int)boundBottom);
	    	        			invalidate();
	    	        		}

	    	        	}else if(minDistance == distanceTop){

	    	        		// Top is clamped the same way: to 0 above the view, and to at least
	    	        		// 200 above the bottom edge.
	    	        		if(0 >= y){

	    	        			boundTop = 0;
	    	        			rect = new Rect((int)boundLeft, (int)boundTop, (int)boundRight, (int)boundBottom);
	    	        			invalidate();

	    	        		}else if(boundBottom - 200 <= y){

	    	        			boundTop = boundBottom - 200;
	    	        			rect = new Rect((int)boundLeft, (int)boundTop, (int)boundRight, (int)boundBottom);
	    	        			invalidate();

	    	        		}else{

	    	        			boundTop = y;
	    	        			rect = new Rect((int)boundLeft, (int)boundTop, (int)boundRight, (int)boundBottom);
	    	        			invalidate();
	    	        		}

	    	        	}else if(minDistance == distanceRight && imageHeight > y){

	    	        		// A release past the image's right side sets the edge to imageWidth.
	    	        		if(imageWidth <= x){

	    	        			boundRight = imageWidth;
	    	        			rect = new Rect((int)boundLeft, (int)boundTop, (int)boundRight, (int)boundBottom);
	    	        			invalidate();

	    	        		}else if(boundLeft + 200 >= x){

	    	        			// This keeps at least 200 pixels to the right of the left edge.
	    	        			// With the left edge at 100, a release at 250 sets the right edge
	    	        			// to 300.
	    	        			boundRight = boundLeft + 200;
	    	        			rect = new Rect((int)boundLeft, (int)boundTop, (int)boundRight, (int)boundBottom);
	    	        			invalidate();

	    	        		}else{

	    	        			boundRight = x;
	    	        			rect = new Rect((int)boundLeft, (int)boundTop, (int)boundRight, (int)boundBottom);
	    	        			invalidate();
	    	        		}

	    	        	}else if(minDistance == distanceBottom){

	    	        		// A release at or below the image's bottom puts the edge there.
	    	        		if(imageHeight <= y){

	    	        			boundBottom = imageHeight;
	    	        			rect = new Rect((int)boundLeft, (int)boundTop, (int)boundRight, (int)boundBottom);
	    	        			invalidate();

	    	        		}else if(boundTop + 200 >= y){

	    	        			// This keeps the frame at least 200 tall. With the top at 50, a
	    	        			// release at y = 120 sets the bottom to 250.
	    	        			boundBottom = boundTop + 200;
	    	        			rect = new Rect((int)boundLeft, (int)boundTop, (int)boundRight, (int)boundBottom);
	    	        			invalidate();

	    	        		}else{

	    	        			boundBottom = y;
	    	        			rect = new Rect((int)boundLeft, (int)boundTop, (int)boundRight, (int)boundBottom);
	    	        			invalidate();
	    	        		}
	    	        	}

	    	        	break;

	    	      //指の動きに合わせて選んだ辺を動かします。
	    	        case MotionEvent.ACTION_MOVE :

	    	        	// The drag is measured from the touch-down point, not from the previous
	    	        	// move event.
	    	        	float dx = Math.abs(x - touchStartX);
	    	        	float dy = Math.abs(y - touchStartY);

	    	        	// Moves are not clamped, so an edge may cross the image border or the
	    	        	// opposite edge until ACTION_UP clamps it.
	    	        	if(minDistance == distanceLeft && imageHeight > y){

	    	        		if(dx >= TOUCH_TOLERANCE){
	    	        			rect = new Rect((int)x, (int)boundTop, (int)boundRight, (int)boundBottom);
	    	        			boundLeft = x;
	    	        		}

	    	        	}else if(minDistance == distanceTop){

	    	        		if(dy >= TOUCH_TOLERANCE){
	    	        			rect = new Rect((int)boundLeft, (int)y, (int)boundRight, (int)boundBottom);
	    	        			boundTop = y;
	    	        		}

	    	        	}else if(minDistance == distanceRight && imageHeight > y){

	    	        		if(dx >= TOUCH_TOLERANCE){
	    	        			rect = new Rect((int)boundLeft, (int)boundTop, (int)x, (int)boundBottom);
	    	        			boundRight = x;
	    	        		}

	    	        	}else if(minDistance == distanceBottom && imageHeight >= y && dy >= TOUCH_TOLERANCE){

	    	        		// This branch needs y at or above the image's bottom and a vertical
	    	        		// drag of at least 4.
	    	        		rect = new Rect((int)boundLeft, (int)boundTop, (int)boundRight, (int)y);
	    	        		boundBottom = y;
	    	        	}

	    	        	// The view is redrawn on every move event, even when no edge changed.
	    	        	invalidate();

	    	        	break;

	    	        default:

	    	        	break;

	    	    }

	    	    // Returning true keeps the stream of move and up events coming after the down
	    	    // event.
	    	    return true;

	    	}

	  };

	/********************
	 * 各種初期化処理を行います。
	 * @parm  context ... 現在のコンテキスト
	 * @return void
	 */

	public CustomImageView(Context context) {

        super(context);

        //各種必要なイベントを登録します。

        setOnTouchListener(touchListener);

        //ペンの設定を初期化します。

        PaintInitalis();

        //各種画像を読み込みます。

        Load();
    }

	/********************
	 * 各種初期化処理を行います。
	 * @parm  context ... 現在のコンテキスト
	 * @parm  attrs ... View中に含まれる特定の属性（Attribute）
	 * @return void
	 */

    public CustomImageView(Context context, AttributeSet attrs){

        super(context, attrs);

        //各種必要なイベントを登録します。

        setOnTouchListener(touchListener);

        //ペンの設定を初期化します。

        PaintInitalis();

        //各種画像を読み込みます。

        Load();
    }

    /********************
	 * 各種初期化処理を行います。
	 * @parm  context ... 現在のコンテキスト
	 * @parm  attrs ... View中に含まれる特定の属性（Attribute）
	 * @parm  defStyle ... 適用するスタイル。※スタイル以外のAttributeで値を指定した場合はそれが優先されます
	 * @return void
	 */

    public CustomImageView(Context context, AttributeSet attrs, int defStyle){

        super(context, attrs, defStyle);

        //各種必要なイベントを登録します。

        setOnTouchListener(touchListener);

        //ペンの設定を初期化します。

        PaintInitalis();

        //各種画像を読み込みます。

        Load();
    }

    /********************
	 * 各画像における初期描画を行います。
	 * @parm  w ... 横幅
	 * @parm  h ... 縦幅
	 * @parm  oldw ... 旧横幅
	 * @parm  oldh ..旧縦幅
	 * @return void
	 */

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		// Sizes are computed only before the first onDraw, so later size changes leave the frame
		// and scale as they were.
		if(firstDraw){

		//画像を画面に収めるための倍率を求めます。

		scaleX  = (float)w / UserImageActivity.image.getWidth();
		scaleY  = (float)h / UserImageActivity.image.getHeight();
		// For example, in a 1080x1600 view showing a 2000x1000 image, scaleX is 0.54 and scaleY is
		// 1.6, so scale is 0.54 and the image shows at 1080x540.
		scale = Math.min(scaleX, scaleY);

		//トリミング範囲を画像全体で初期化します。

		rect = new Rect(0, 0, (int)(UserImageActivity.image.getWidth() * scale), (int)(UserImageActivity.image.getHeight() * scale));  // X, Yのaspect比を保持する為の処理

		//トリミング範囲の上下左右の初期値を設定します。

		boundLeft = 0;
		boundTop = 0;
		// The frame starts as the whole scaled image.
		boundRight = UserImageActivity.image.getWidth() * scale;
		boundBottom = UserImageActivity.image.getHeight() * scale;

		//表示される画像の横幅・縦幅を設定します。

		imageWidth = UserImageActivity.image.getWidth() * scale;
		// These stay fixed afterwards and bound where an edge can be released.
		imageHeight = UserImageActivity.image.getHeight() * scale;

		}
    }

	/********************
	 * ユーザー画像及び、各種画像を描画します。
	 * @parm  canvas ... キャンバス情報
	 * @return void
	 */

	@Override
	protected void onDraw(Canvas canvas){

		//ペン情報を初期化します

		PaintInitalis1();

		// 初回は画像のaspect比を保った拡大状態のサイズで表示させる

		if(firstDraw) matrix.postScale(scale, scale);  // とりあえず{scale, scale}は一回しか実行させない

		// Clearing the flag here stops both the matrix scale and the size setup from being applied
		// again.
		firstDraw = false;

		// ユーザー画像を描画します。

		canvas.drawBitmap(UserImageActivity.image, matrix, paint);

		// トリミング範囲の枠を描画します。

		canvas.drawRect(rect, paint);

		//ペンの設定を初期化します。

		PaintInitalis2();

		//トリミング範囲の外側にグレーの点を打ちます。

        int sumPixel = (int)(imageWidth * imageHeight);
        // One slot is allotted per scaled-image pixel. The whole backing array is drawn, so any
        // unfilled slots become points at (0,0).
        FloatBuffer fb = FloatBuffer.allocate(sumPixel);

        // p counts scan steps, while pointX and pointY walk a grid with a spacing of 2 pixels.
        int p = 0;
        int pointX = 0;
        int pointY = 0;

        //2ピクセルおきに横・縦へ走査します

        while(p <= sumPixel){

        	//左・上のトリミング範囲外です。

        	if((pointX < (int)boundLeft || pointY < (int)boundTop) && pointY < imageHeight){
        		// A point left of or above the frame, as long as it lies within the image's
        		// height.
        		fb.put(pointX);
        		fb.put(pointY);
        	}

        	//右・下のトリミング範囲外です。

        	if((pointX > (int)boundRight || pointY > (int)boundBottom) && pointX < imageWidth && pointY < imageHeight){
        		fb.put(pointX);
        		fb.put(pointY);
        	}

        	// The loop ends once p passes sumPixel, which is independent of where the row scan has
        	// reached.
        	p += 2;

        	//横列の端まで来たら次の縦列へ移ります。

        	if(pointX < (int)imageWidth){
        		// For a width of 1080, pointX runs 0, 2, … 1080 before the row ends.
        		pointX += 2;
        		continue;
        	}

        	// At the end of a row, the scan restarts at the left of the next row, 2 pixels down.
        	pointX = 0;
        	pointY += 2;
        }

        //キャンバス上への描画の反映を行わせます。

        canvas.drawPoints(fb.array(), paint);

        //各種画像を画像上へ表示させます。

        canvas.drawBitmap(topBottomHandle, (boundLeft + boundRight) / 2 - 15, boundTop - 20, paint);
        // Handles sit at the midpoints of the four frame edges, shifted by fixed pixel offsets.
        canvas.drawBitmap(topBottomHandle, (boundLeft + boundRight) / 2 - 15, boundBottom - 20, paint);
        // The side handles sit at the vertical middle of the left and right edges.
        canvas.drawBitmap(sideHandle, boundLeft - 20, (boundTop + boundBottom) / 2 - 15, paint);
        canvas.drawBitmap(sideHandle, boundRight - 20, (boundTop + boundBottom) / 2 - 15, paint);

	}

	/********************
	 * 描画を行うためのペンを初期化します
	 * return void
	 */

	public void PaintInitalis() {

		// A stroke style is needed so that drawRect outlines the frame instead of filling it.
		paint = new Paint();

		paint.setStyle(Paint.Style.STROKE);

		// Both handle bitmaps are decoded again on each call to this and the two methods below.
		Load();

	}

	//トリミング枠のペン設定

	public void PaintInitalis1() {

		// A red 5-pixel stroke is used for the crop frame outline.
		paint.setColor(Color.RED);
		paint.setStrokeWidth(5);

		Load();

	}

	//グレー背景のペン設定

	public void PaintInitalis2() {

		// A light-grey 1-pixel stroke is used for the dots outside the frame.
		paint.setColor(Color.LTGRAY);
		paint.setStrokeWidth(1);

		Load();

	}

	//各種画像を読み込みます。

	public void Load(){

		//各種画像を読み込みます。

		Resources r = this.getResources();

		// Decodes the handles from the crop1 and crop2 drawables of the app's resources.
		topBottomHandle = BitmapFactory.decodeResource(r, R.drawable.crop1);
		sideHandle = BitmapFactory.decodeResource(r, R.drawable.crop2);

	}

}
