/*
 * Runs a palm "grading" screen: it takes a palm photo, plays a timed chain of image filters over
 * it while a scan line sweeps the view, then shows a dialog with three line scores, star images
 * and a random quote picked by score band. A capture comes back through onActivityResult, which
 * fills the shared bitmap fields and calls StartAnalysis. StartAnalysis starts two timer threads.
 * Their messages reach TimerHandler on the main thread: message 1 advances ImagePro one step at a
 * time, message 2 moves the scan line. Once the steps are used up, ImagePro computes three grades
 * from copyBitmap and calls ShowGradeImg. The isProEnd and isAnalysisEnd flags keep steps and runs
 * from overlapping. The navigation bar starts a capture, replays the analysis, or saves a
 * screenshot and offers to view or share it.
 */
package com.example.njupt.zhb.imageprocesssystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.w.song.widget.navigation.RollNavigationBar;
import cn.w.song.widget.navigation.adapter.RollNavigationBarAdapter;

import com.example.njupt.zhb.yourcamera.YourCamera;
import com.weibo.sdk.android.demo.ShareToSinaWeibo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;
import net.youmi.android.banner.AdViewLinstener;
import net.youmi.android.spot.SpotManager;

public class SystemMain extends Activity implements View.OnTouchListener{
	/**
	 * Request codes that onActivityResult tells apart. SystemCapture expects a bitmap in the
	 * result extras under "data". YourCapture expects the in-app camera to have written
	 * palm/camera.jpg on external storage.
	 */
	private static int  SystemCapture = 125;
	private static int  YourCapture = 11;
	/**
	 * Custom view with the fields this activity drives: bitmap1 holds the source image, bitmap2
	 * the processed image, bitmapStar1-3 the star images, plus the scan line position drawSpeed
	 * with its limit y2, the isDrawLine switch and the status text resultStr.
	 */
	private DisplayView myImageView;
	/**
	 * Unprocessed capture, or the default palm drawable before any capture. Every run restarts
	 * from it, step 13 filters it again, and the three grades are read from it.
	 */
	public  Bitmap copyBitmap;
	private String tag="UIADemoActivity";
	
	/**
	 * Working image. Each filter step reads it and replaces it with its output, so the steps
	 * compound. SaveBitmapToJpegFile() writes whatever it holds at that moment.
	 */
	private Bitmap myBitmap ;
	private Bitmap preBitmap ;
	private Bitmap displayBitmap ;
	private LinearLayout loginLayout = null;
	/**
	 * Parallel arrays for the navigation bar. InitButtonGroup indexes photo and photoSelected by
	 * positions taken from title.length, so all three must have the same length and order.
	 * Position 0 captures, 1 replays the analysis, 2 takes a screenshot.
	 */
	private  String[] title = new String[]
	                        { 
	                                     "拍照评分","评分演示","截图分享"
	                        };
	    	private int[] photo = new int[]{
	                R.drawable.nav_menu_home,
	                R.drawable.nav_menu_hot,
	                R.drawable.nav_menu_category
	        };
	    	private int[] photoSelected = new int[]{
	                R.drawable.nav_menu_home_selected,
	                R.drawable.nav_menu_hot_selected,
	                R.drawable.nav_menu_category_active 
	        };
	/**
	 * Path of the last file written by SaveBitmapToJpegFile(). The screenshot dialog's view and
	 * share buttons read it.
	 */
	private String picturePath = null;
	private String imgPath = null;
	/**
	 * Average score as text, "-1" until the first grading. Both dialogs pass it to the share
	 * activity under the "grade" key.
	 */
	String gradeResult = "-1";
	
	private ImageProcess myImageProcess = new ImageProcess();
	public boolean mCameraReadyFlag = false;
	public boolean IsShowingResult = false;
	/**
	 * Set on ACTION_DOWN and kept until ACTION_UP, so onTouch can compare the two points of one
	 * gesture.
	 */
	float Touch_x1=0,Touch_y1=0,Touch_x2=0,Touch_y2=0;
	
	/**
	 * timer posts a step tick every 200 ms and timer2 a scan line tick every 100 ms. StartAnalysis
	 * replaces both, and onDestroy stops both.
	 */
	public MyTimer timer = null;
	public MyTimer2 timer2 = null;
	
	/**
	 * Index of the next ImagePro step. StartAnalysis resets it to 0 and TimerHandler increments it
	 * after each step it runs.
	 */
	public int ImageProCh = 0;
	/**
	 * Cleared while ImagePro runs. TimerHandler only calls ImagePro when it is true, so a step
	 * never starts inside another.
	 */
	public boolean isProEnd = true;
	/**
	 * True when no run is in progress. StartAnalysis ignores calls while it is false. The grading
	 * branch of ImagePro or the end of the scan line sets it back to true.
	 */
	public boolean isAnalysisEnd = true;
	
	//低成绩语录
	ArrayList<String> listLow = new ArrayList<String>();
	/**
	 * Quotes for averages from 61 to 70. Averages of 60 or below draw from listLow.
	 */
	ArrayList<String> listBLow = new ArrayList<String>();
	//中成绩语录
	ArrayList<String> listMid = new ArrayList<String>();
	//较良好成绩语录
	ArrayList<String> listBmid = new ArrayList<String>();
	//高成绩语录
	ArrayList<String> listHigh = new ArrayList<String>();
	
	  /**
	   * Last "take a photo first" toast. It is kept so that a right or upward swipe on the image
	   * can cancel it early.
	   */
	  private Toast toast = null;
	  /**
	   * Set when the in-app camera returns. It gates the replay button, so replay stays refused
	   * until one capture round-trip has happened.
	   */
	  public boolean isCapture = false;
	  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		    
		// The window feature has to be requested before setContentView. The Android framework
		// rejects the request once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		     WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		
		setContentView(R.layout.activity_system_main);
		
		
		// Creates the palm directory on external storage. The star files, camera.jpg and saved
		// screenshots are all opened inside it, and FileOutputStream fails if the directory is
		// missing.
		File f=new File(Environment.getExternalStorageDirectory(), "palm/");
		f.mkdirs();
	
		// Must run first: ShowImage and the timer handler all write to myImageView, which is null
		// until this lookup.
		SetControl();
		
		InitButtonGroup();
		// With a null bitmap and flag 1, ShowImage loads the default palm drawable into every
		// bitmap field. This way copyBitmap is non-null before any capture, and replay or grading
		// never reads null.
		ShowImage(null, 1);
		// Fills the quote lists before any grading can call nextInt on their sizes. nextInt throws
		// on a size of 0.
		InitListText();
		saveStarImageToFile();
		InitYouMiAd();
		
		// Preloads the interstitial ad that ShowExitDialog shows.
		SpotManager.getInstance(this).loadSpotAds();//插屏
		
	}
	
	/**
	 * 列表文件初始化
	 */
	public void InitListText(){
		// Each list backs one score band in ShowGradeImg, which picks an entry with
		// rand.nextInt(size). Any list a band uses must keep at least one entry. Entries are shown
		// verbatim after the score line.
		listLow.add("⊙﹏⊙b汗...好黑啊，你是从非洲来的吧！");
		   listLow.add("不要忽悠哥，哥只是个传说~~⊙﹏⊙");
		   listLow.add("你是在玩我么？？好好对着你的手拍一张会死么~~⊙﹏⊙");
		   listLow.add("⊙﹏⊙b汗...得分是0，元芳你怎么看？");
		   listBLow.add("爱情还是慢慢等吧~~别着急:-D");
		   listBLow.add("聪明靠耳朵和眼睛，耳聪目明；智慧靠心灵和大脑，慧由心生");
		   listBLow.add("聪明是生存能力，智慧是生活境界。");
		   listBLow.add("聪明人知道自己能做什么；智慧人明白自己不能做什么。");
		   listBLow.add("聪明人注重细节，智慧人关注整体。");
		   listBLow.add("聪明人乐于自我表现，智慧人善于让别人表现");
		   listBLow.add("加油哦，拼搏改变命运~~");
		   listBLow.add("生气是拿别人做错的事来惩罚自己。");
		   listBLow.add("生活中若没有朋友，就像生活中没有阳光一样。");
		   listBLow.add("明天的希望会让我们忘了今天的痛苦。");
		   listBLow.add("生活若剥去了理想、梦想、幻想，那生命便只是一堆空架子。");
		   listBLow.add("发光并非太阳的专利，你也可以发光，真的。");
		   listBLow.add("愚者用肉体监视心灵，智者用心灵监视肉体。");
		   listBLow.add("获致幸福的不二法门是珍视你所拥有的、遗忘你所没有的。");
		   listBLow.add("贪婪是最真实的贫穷，满足是最真实的财富。");
		   listBLow.add("你可以用爱得到全世界，你也可以用恨失去全世界。");
		   listBLow.add("人的价值，在遭受诱惑的一瞬间被决定。");
		   listBLow.add("年轻是我们唯一拥有权利去编织梦想的时光。");
		   listBLow.add("青春一经“典当”，永不再赎。");
		   listBLow.add("没有了爱的语言，所有的文字都是乏味的。");
		   listBLow.add("真正的爱，应该超越生命的长度、心灵的宽度、灵魂的深度。");
		   listBLow.add("人一旦觉悟，就会放弃追寻身外之物，而开始追寻内心世界的真正财富。");
		   listBLow.add("只要有信心，人永远不会挫败。");
		   listBLow.add("不论你在什么时候开始，重要的是开始之后就不要停止。");
		   listBLow.add("不论你在什么时候结束，重要的是结束之后就不要悔恨。");
		   listBLow.add("人若软弱就是自己最大的敌人。");
		   listBLow.add("人若勇敢就是自己最好的朋友。");
		   listBLow.add("“不可能”只存在于蠢人的字典里。");
		   listBLow.add("抱最大的希望，为最大的努力，做最坏的打算。");
		   listBLow.add("家！甜蜜的家！！天下最美好的莫过于家！");
		   listBLow.add("游手好闲会使人心智生锈。");
		   listBLow.add("每一件事都要用多方面的角度来看它。");
		   listBLow.add("有理想在的地方，地狱就是天堂。");
		   listBLow.add("有希望在的地方，痛苦也成欢乐。");
		   listBLow.add("所有的失败，与失去自己的失败比起来，更是微不足道。");
		   listBLow.add("上帝从不埋怨人们的愚昧，人们却埋怨上帝的不公。");
		   listBLow.add("美好的生命应该充满期待、惊喜和感激。");
		   listBLow.add("世上最累人的事，莫过于虚伪的过日子。");
		   listBLow.add("觉得自己做的到和做不到，其实只在一念之间。");
		   listBLow.add("第一个青春是上帝给的；第二个的青春是靠自己努力的。");
		   listBLow.add("少一点预设的期待，那份对人的关怀会更自在。");
		   listBLow.add("思想如钻子，必须集中在一点钻下去才有力量。");
		   listBLow.add("人只要不失去方向，就不会失去自己。");
		   listBLow.add("如果你曾歌颂黎明，那么也请你拥抱黑夜。");
		   listBLow.add("问候不一定要慎重其事，但一定要真诚感人。");
		   listBLow.add("未经一番寒彻骨，哪得梅花扑鼻香。");
		   listBLow.add("当你能飞的时候就不要放弃飞。");
		   listBLow.add("当你能梦的时候就不要放弃梦。");
		   listBLow.add("生命太过短暂，今天放弃了明天不一定能得到。");
		   listBLow.add("天才是百分之一的灵感加上百分之九十九的努力。");
		   listBLow.add("人总是珍惜未得到的，而遗忘了所拥有的。");
		   listBLow.add("快乐要懂得分享，才能加倍的快乐。");
		   listBLow.add("自己要先看得起自己，别人才会看得起你。");
		   listBLow.add("一个今天胜过两个明天。");
		   listBLow.add("要铭记在心：每天都是一年中最美好的日子。");
		   listBLow.add("乐观者在灾祸中看到机会，悲观者在机会中看到灾祸。");
		   listBLow.add("有勇气并不表示恐惧不存在，而是敢面对恐惧、克服恐惧。");
		   listBLow.add("肯承认错误则错已改了一半。");
		   listBLow.add("明天是世上增值最快的一块土地，因它充满了希望。");
		   listBLow.add("理想的路总是为有信心的人预备着。");
		   listBLow.add("所有欺骗中，自欺是最为严重的。");
		   listBLow.add("人生最大的错误是不断担心会犯错。");
		   listBLow.add("经验是由痛苦中粹取出来的。");
		   listBLow.add("用最少的悔恨面对过去。");
		   listBLow.add("用最少的浪费面对现在。");
		   listBLow.add("用最多的梦想面对未来。");
		   listBLow.add("快乐不是因为拥有的多而是计较的少。");
		   listBLow.add("你的选择是做或不做，做不一定会成功，但不做就永远不会有机会。");
		   listBLow.add("如你想要拥有完美无暇的友谊，可能一辈子找不到朋友。");
		   listBLow.add("不如意的时候不要尽往悲伤里钻，想想有笑声的日子吧！");
		   listBLow.add("把自己当傻瓜，不懂就问，你会学的更多。");
		   listBLow.add("要纠正别人之前，先反省自己有没有犯错。");
		   listBLow.add("因害怕失败而不敢放手一搏，永远不会成功。");
		   listBLow.add("要克服生活的焦虑和沮丧，得先学会做自己的主人。");
		   listBLow.add("你不能左右天气，但你能转变你的心情。");
		   listBLow.add("孤单寂寞与被遗弃感是最可怕的贫穷。");
		   listBLow.add("漫无目的的生活就像出海航行而没有指南针。");
		   listBLow.add("好好扮演自己的角色，做自己该做的事。");
		   listBLow.add("一切伟大的行动和思想，都有一个微不足道的开始。");
		   listBLow.add("得意时应善待他人，因为你失意时会需要他们。");
		   listBLow.add("学做任何事得按部就班，急不得。");
		   listBLow.add("勿以恶小而为之，勿以善小而不为。");
		   listBLow.add("你有漫长的浮生，我有璀璨即逝的荣耀。你可以嘲笑我不配拥有爱情，我会证明屌丝也可以逆袭。你看不起我一无所有，但那又怎样，有梦想谁都了不起。我是苦逼的屌丝，我为自己代言^_^");
		   listMid.add("能耐得住寂寞的人，肯定有思想；");
		   listMid.add("能忍受孤独的人，肯定有理想；");
		   listMid.add("遇事能屈能伸的人，肯定有胸怀；");
		   listMid.add("处事从容不迫的人，肯定有淡定；");
		   listMid.add("经常微笑的人，肯定有头脑；");
		   listMid.add("看透天下事的人，肯定有智慧。");
	
		   listMid.add("平平淡淡才是真~~生活在于享受！^_^");
		   listMid.add("活不到100也可以80，娶不到林志玲也可以芙蓉姐姐，成为不了比尔盖茨也可以当上丐帮帮主。小日子过得也挺舒坦~^_^");
		   listMid.add("吃饭睡觉打豆豆，吃饭睡觉打豆豆，吃饭睡觉打豆豆，吃饭睡觉打豆豆...^_^");
		   listMid.add("狂妄的人有救，自卑的人没有救。 ");
		   listMid.add("你不要一直不满人家，你应该一直检讨自己才对。不满人家，是苦了你自己。 ");
		   listMid.add("你要包容那些意见跟你不同的人，这样子日子比较好过。你要是一直想改变他，那样子你会很痛苦。要学学怎样忍受他才是。你要学学怎样包容他才是。");
		   listMid.add("承认自己的伟大，就是认同自己的愚疑。 ");
		   listMid.add("心中装满着自己的看法与想法的人，永远听不见别人的心声。 ");
		   listMid.add("毁灭人只要一句话，培植一个人却要千句话，请你多口下留情。 ");
		   listMid.add("当你劝告别人时，若不顾及别人的自尊心，那么再好的言语都没有用的。 ");
		   listMid.add("不要在你的智慧中夹杂着傲慢。不要使你的谦虚心缺乏智慧。 ");
		   listMid.add("根本不必回头去看咒骂你的人是谁？如果有一条疯狗咬你一口，难道你也要趴下去反咬他一口吗？ ");
		   listMid.add("忌妒别人，不会给自己增加任何的好处。忌妒别人，也不可能减少别人的成就。 ");
		   listMid.add("永远不要浪费你的一分一秒，去想任何你不喜欢的人。 ");
		   listMid.add("多少人要离开这个世间时，都会说出同一句话，这世界真是无奈与凄凉啊！ ");
		   listMid.add("恋爱不是慈善事业，不能随便施舍的。感情是没有公式，没有原则，没有道理可循的。可是人们至死都还在执著与追求。 ");
		   listMid.add("请你用慈悲心和温和的态度，把你的不满与委屈说出来，别人就容易接受。 ");
		   listMid.add("创造机会的人是勇者。等待机会的人是愚者。 ");
		   listMid.add("能说不能做，不是真智慧。 ");
		   listMid.add("多用心去倾听别人怎么说，不要急着表达你自己的看法。 ");
		   listMid.add("同样的瓶子，你为什么要装毒药呢？同样的心理，你为什么要充满着烦恼呢？ ");
		   listMid.add("得不到的东西，我们会一直以为他是美好的，那是因为你对他了解太少，没有时间与他相处在一起。当有一天，你深入了解后，你会发现原不是你想像中的那么美好。 ");
		   listMid.add("这个世间只有圆滑，没有圆满的。 ");
		   listMid.add("活着一天，就是有福气，就该珍惜。当我哭泣我没有鞋子穿的时候，我发现有人却没有脚。 ");
		   listMid.add("多一分心力去注意别人，就少一分心力反省自己，你懂吗？ ");
		   listMid.add("欲知世上刀兵劫，但听屠门夜半声。不要光埋怨自己多病，灾祸横生，多看看横死在你刀下的众生又有多少？ ");
		   listMid.add("憎恨别人对自己是一种很大的损失。 ");
		   listMid.add("每一个人都拥有生命，但并非每个人都懂得生命，乃至于珍惜生命。不了解生命的人，生命对他来说，是一种惩罚。 ");
		   listMid.add("自以为拥有财富的人，其实是被财富所拥有。 ");
		   listMid.add("情执是苦恼的原因，放下情执，你才能得到自在。 ");
		   listMid.add("随缘不是得过且过，因循苟且，而是尽人事听天命。 ");
		   listMid.add("不要太肯定自己的看法，这样子比较少后悔。 ");
		   listMid.add("当你对自己诚实的时候，世界上没有人能够欺骗得了你。 ");
		   listMid.add("用伤害别人的手段来掩饰自己缺点的人，是可耻的。 ");
		   listMid.add("内心充满忌妒，心中不坦白，言语不正的人，不能算是一位五官端正的人。 ");
		   listMid.add("多讲点笑话，以幽默的态度处事，这样子日子会好过一点。 ");
		   listMid.add("活在别人的掌声中，是禁不起考验的人。 ");
		   listMid.add("不要刻意去猜测他人的想法，如果你没有智慧与经验的正确判断，通常都会有错误的。 ");
		   listMid.add("要了解一个人，只需要看他的出发点与目的地是否相同，就可以知道他是否真心的。 ");
		   listMid.add("人生的真理，只是藏在平淡无味之中。 ");
		   listMid.add("不洗澡的人，硬擦香水是不会香的。名声与尊贵，是来自于真才实学的。有德自然香。 ");
		   listMid.add("与其你去排斥它已成的事实，你不如去接受它。 ");
		   listMid.add("逆境是成长必经的过程，能勇于接受逆境的人，生命就会日渐的茁壮。 ");
		   listMid.add("你要感谢告诉你缺点的人。 ");
		   listMid.add("能为别人设想的人，永远不寂寞。 ");
		   listMid.add("如果你能像看别人缺点一样，如此准确般的发现自己的缺点，那么你的生命将会不平凡。 ");
		   listMid.add("原谅别人，就是给自己心中留下空间，以便回旋。 ");
		   listMid.add("时间总会过去的，让时间流走你的烦恼吧！ ");
		   listMid.add("你硬要把单纯的事情看得很严重，那样子你会很痛苦。 ");
		   listMid.add("永远扭曲别人善意的人，无药可救。 ");
		   listMid.add("人不是坏的，只是习气罢了，每个人都有习气，只是深浅不同罢了。只要他有向善的心，能原谅的就原谅他，不要把他看做是坏人。 ");
		   listMid.add("说一句谎话，要编造十句谎话来弥补，何苦呢？ ");
		   listMid.add("其实爱美的人，只是与自己谈恋爱罢了。 ");
		   listMid.add("世界上没有一个永远不被毁谤的人，也没有一个永远被赞叹的人。当你话多的时候，别人要批评你，当你话少的时候，别人要批评你，当你沉默的时候，别人还是要批评你。在这个世界上，没有一个人不被批评的。 ");
		   listMid.add("夸奖我们，赞叹我们的，这都不是名师。会讲我们，指示我们的，这才是良师，有了他们我们才会进步。 ");
		   listMid.add("你目前所拥有的都将随着你的死亡而成为他人的，那为何不现在就乐施给真正需要的人呢？ ");
		   listMid.add("白白的过一天，无所事事，就像犯了窃盗罪一样。 ");
		   listMid.add("沉默是毁谤最好的答覆。 ");
		   listMid.add("对人恭敬，就是在庄严你自己。 ");
		   listMid.add("拥有一颗无私的爱心，便拥有了一切。 ");
		   listMid.add("仇恨永远不能化解仇恨，只有宽容才能化解仇恨，这是永恒的至理。 ");
		   listMid.add("你接受比抱怨还要好，对于不可改变的事实，你除了接受以外，没有更好的办法了。 ");
		   listMid.add("不要因为众生的愚疑，而带来了自己的烦恼。不要因为众生的无知，而痛苦了你自己。 ");
		   listMid.add("别人讲我们不好，不用生气、难过。说我们好也不用高兴，这不好中有好，好中有坏，就看你会不会用？ ");
		   listMid.add("当你的错误显露时，可不要发脾气，别以为任性或吵闹，可以隐藏或克服你的缺点。 ");
		   listMid.add("不要常常觉得自己很不幸，世界上比我们痛苦的人还要多。 ");
		   listMid.add("愚痴的人，一直想要别人了解他。有智慧的人，却努力的了解自己。 ");
		   listMid.add("来是偶然的，走是必然的。所以你必须，随缘不变，不变随缘。");
		   listMid.add("只要面对现实，你才能超越现实。 ");
		   listMid.add("良心是每一个人最公正的审判官，你骗得了别人，却永远骗不了你自己的良心。 ");
		   listMid.add("做事就是在学做人而已。 ");
		   listMid.add("有时候我们要冷静问问自已，我们在追求什么？我们活着为了什么？ ");
		   listMid.add("不要因为小小的争执，远离了你至亲的好友，也不要因为小小的怨恨，忘记了别人的大恩。 ");
		   listMid.add("勇于接受别人的批评，正好可以调整自己的缺点。 ");
		   listMid.add("感谢上天我所拥有的，感谢上天我所没有的。 ");
		   listMid.add("说话不要有攻击性，不要有杀伤力，不夸已能，不扬人恶，自然能化敌为友。 ");
		   listMid.add("一个常常看别人缺点的人，自己本身就不够好，因为他没有时间检讨他自己。 ");
		   listMid.add("是非天天有，不听自然无，是非天天有，不听还是有，是非天天有，看你怎么办？ ");
		   listMid.add("如果你真的爱他，那么你必须容忍他部份的缺点。 ");
		   listMid.add("要克服对死亡的恐惧，你必须要接受世上所有的人，都会死去的观念。");
		   listMid.add("虽然你讨厌一个人，但却又能发觉他的优点好处，像这样子有修养的人，天下真是太少了。 ");
		   listMid.add("诚实的面对你内心的矛盾和污点，不要欺骗你自己。 ");
		   listMid.add("因果不曾亏欠过我们什么，所以请不要抱怨。 ");
		   listMid.add("我们确实有如是的优点，但也要隐藏几分，这个叫做涵养。 ");
		   listMid.add("大多数的人一辈子只做了三件事；自欺、欺人、被人欺。 ");
		   listMid.add("太过于欣赏自己的人，不会去欣赏别人的优点。 ");
		   listMid.add("心是最大的骗子，别人能骗你一时，而它却会骗你一辈子。 ");
		   listMid.add("当你手中抓住一件东西不放时，你只能拥有这件东西，如果你肯放手，你就有机会选择别的。人的心若死执自己的观念，不肯放下，那么他的智慧也只能达到某种程度而已。 ");
		   listMid.add("人家怕你，并不是一种福，人家欺你，并不是一种辱。 ");
		   listMid.add("不是某人使我烦恼，而是我拿某人的言行来烦恼自己。 ");
		   listMid.add("不要刻意去曲解别人的善意，你应当往好的地方想。 ");
		   listMid.add("世上的事，不如己意者，那是当然的。 ");
		   listMid.add("我的财富并不是因为我拥有很多，而是我要求的很少。 ");
		   listMid.add("吃了就一定要拉，人一定要学会随缘放下，否则就会?便秘。 ");
		   listMid.add("常以为别人在注意你，或希望别人注意你的人，会生活的比较烦恼。 ");
		   listMid.add("我能为你煮东西，但我不能为你吃东西。各人吃饭是各人饱，各人生死是个人了。 ");
		   listMid.add("看轻别人很容易，要摆平自己却很困难。 ");
		   listMid.add("你只管活你自己的，不必去介意别人的扭曲与是非。 ");
		   listMid.add("如果你准备结婚的话，告诉你一句非常重要的哲学名言，你一定要忍耐包容对方的缺点，世界上没有绝对幸福圆满的婚姻，幸福只是来自于无限的容忍与互相尊重。 ");
		   listMid.add("如果你能够平平安安的渡过一天，那就是一种福气了。多少人在今天已经见不到明天的太阳，多少人在今天已经成了残废，多少人在今天已经失去了自由，多少人在今天已经家破人亡。 ");
		   listMid.add("是非和得失，要到最后的结果，才能评定。 ");
		   listMid.add("你不必和因果争吵，因果从来就不会误人。你也不必和命运争吵，命运它是最公平的审判官。 ");
		   listMid.add("你有你的生命观，我有我的生命观，我不干涉你。只要我能，我就感化你。如果不能，那我就认命。 ");
		   listMid.add("你希望掌握永恒，那你必须控制现在。 ");
		   listMid.add("恶口永远不要出自于我们的口中，不管他有多坏，有多恶。你愈骂他，你的心就被污染了，你要想，他就是你的善知识。 ");
		   listMid.add("当你明天开始生活的时候，有人跟你争执，你就让他赢，这个赢跟输，都只是文字的观念罢了。当你让对方赢，你并没有损失什么。所谓的赢，他有赢到什么？得到什么？所谓的输，你又输到什么？失去什么？ ");
		   listMid.add("我们大部份的生命都浪费在文字语言的捏摸上。 ");
		   listMid.add("你不要常常觉得自己很委曲，你应该要想，他对我这样已经很好了，这就是修行的功夫。 ");
		   listMid.add("别人可以违背因果，别人可以害我们，打我们，毁谤我们。可是我们不能因此而憎恨别人，为什么？我们一定要保有一颗完整的本性和一颗清净的心。 ");
		   listMid.add("与任何人接触时，要常常问自己，我有什么对他有用？使他得益。如果我不能以个人的道德、学问和修持的力量，来使人受益，就等于欠了一份债。 ");
		   listMid.add("如果一个人没有苦难的感受，就不容易对他人给予同情。你要学救苦救难的精神，就得先受苦受难。 ");
		   listMid.add("世界原本就不是属于你，因此你用不着抛弃，要抛弃的是一切的执著。万物皆为我所用，但非我所属。 ");
		   listMid.add("宁可自己去原谅别人，莫让别人来原谅你。 ");
		   listMid.add("当你用烦恼心来面对事物时，你会觉得一切都是业障，世界也会变得丑陋可恨。 ");
		   listMid.add("欲为诸佛龙象，先做众生马牛。 ");
		   listMid.add("虽然我们不能改变周遭的世界，我们就只好改变自己，用爱心和智慧来面对这一切. ");
		   listMid.add("人生就是如此，被小石子打中，如果不能及时醒悟，一味的置之不理就会被砖块打中；如果仍然执迷不悟，就会被大石头狠狠的击中。只要老老实实扪心自问，我们都可以找到出现警报的地方，但我们还是会后著脸皮说：为什麼老是我遭殃？ ");
		   listMid.add("生活中的每一个人都是你的老师。即使老是弄得你头昏脑胀的人也不例外。因为你从他们身上可以知道自己的水准。当然即使他们是你的老师，也没有人规定你非喜欢他们不可。 ");
		   listMid.add("付出的时候，不要期待任何回报。否则一颗心老是牵挂著结果，反而更难有收获。 ");
		   listMid.add("无论你身在何处，你都不是被困在原地的--你是一个人不是一棵树。 ");
		   listMid.add("当你说：我就是要做这件事，多困难我都不在乎时，老天爷就会开始支援你。 ");
		   listMid.add("你对生活的状况及别人的行为要求越少，你就越容易快乐。 ");
		   listMid.add("若真想获得心灵的平静，就必须懂得心存感激。如果你说：等我生活得好一点之后，我一定会心存感激。那你就一辈子没有希望了！ ");
		   listMid.add("除非你放弃，否则你永远不会被打败！ ");
		   listMid.add("称赞别人会令你自己更快乐，称赞别人会帮助你把注意力放在正面的事物上。每当你将焦点放在正面的事物上，你的生活就会更充满希望。 ");
		   listMid.add("追求知识是永无止境的。因为一时的大意，人们往往看不到事物的本质。正因为这样，我们才要以一种空杯的心态去获得那点点滴滴的知识。 ");
		   listMid.add("尊敬别人，才能让人尊敬。尊敬别人就是尊敬自己。 ");
		   listMid.add("人应具有自尊心而不轻视人，具有信心但不自满，具有独立性又不孤立。 ");
		   listMid.add("你必须保持诚实人的立场。这常常是冒险的。这需要有勇气。诚实是格言的第一章，坦白是诚实与勇敢的产物。诚实重于珍宝。 ");
		   listMid.add("许多人都在寻找幸福和金钱，寻找成功的路。可因为他们太醉心于找寻了，竟不知自己以“珍宝在身”却仍然苦苦寻宝。人要学会自省。 ");
		   listMid.add("每个人都有一部历史，撰写者是我们自己。是在自卑自怜中无所作为地度过一生呢，还是保持积极的心态去追求，去创造，书写一部即使平凡但不平庸的人生呢？ ");
		   listMid.add("有时失败是难免的，失败其实并不可怕，可怕的是自己不能坦言失败和善待失败。坦言失败的前提是光明磊落的胸襟和正视自我的勇气。 ");
		   listMid.add("在他人的重负中忘记自己的重担，在他人的哀伤里减轻自己的哀伤，这是有效的良方。 ");
		   listMid.add("有许多被动的人平庸一辈子，是因为他们一定要等到每一件事都百分之百的有利，万无一失以后才去做。当然，我们必须追求完美，但是等到所有的条件都完善以后才去做，只能永远等下去了");
	       listBmid.add("人之所以痛苦，在于追求错误的东西。 ");
	       listBmid.add("与其说是别人让你痛苦，不如说自己的修养不够。 ");
	       listBmid.add("如果你不给自己烦恼，别人也永远不可能给你烦恼。因为你自己的内心，你放不下。 ");
	       listBmid.add("好好的管教你自己，不要管别人。 ");
	       listBmid.add("不宽恕众生，不原谅众生，是苦了你自己。 ");
	       listBmid.add("别说别人可怜，自己更可怜，自己修行又如何？自己又懂得人生多少？ ");
	       listBmid.add("福报不够的人，就会常常听到是非；福报够的人，从来就没听到过是非。");
	       listBmid.add("你永远要感谢给你逆境的众生。 ");
	       listBmid.add("你永远要宽恕众生，不论他有多坏，甚至他伤害过你，你一定要放下，才能得到真正的快乐。 ");
	       listBmid.add("这个世界本来就是痛苦的，没有例外的。 ");
	       listBmid.add("当你快乐时，你要想，这快乐不是永恒的。当你痛苦时你要想这痛苦也不是永恒的。 ");
	       listBmid.add("认识自己，降伏自己，改变自己，才能改变别人。 ");
	       listBmid.add("不要浪费你的生命，在你一定会后悔的地方上。 ");
	       listBmid.add("你什么时候放下，什么时候就没有烦恼。 ");
	       listBmid.add("每一种创伤，都是一种成熟。 ");
	       listBmid.add("当你知道迷惑时，并不可怜，当你不知道迷惑时，才是最可怜的");
	       listBmid.add("厉害~~你已经超出普通人的水平啦~~");
	       listBmid.add("爱情美满~事业腾飞~长命百岁~你还需要啥呢？");
	       listBmid.add("对你来说，最痛苦的事就是如何把钱花完~~实在花不完也可以捐出去一点^_^");
	       listBmid.add("竭力履行你的义务，你应该就会知道，你到底有多大价值。 ");
	       listBmid.add("生命的多少用时间计算，生命的价值用贡献计算。 ");
	       listBmid.add("点燃了的火炬不是为了火炬本身，就像我们的美德应该超过自己照亮别人。 ");
	       listBmid.add("有一分热，发一分光。 ");
	       listBmid.add("小草，有时站在大山的头上，默默地，从不炫耀它自己。 ");
	       listBmid.add("光明的中国，让我的生命为你燃烧吧。 ");
	       listBmid.add("人的一生，贡献所作所为的意义和价值，比人们的预料更多地取决于心灵的生活。 ");
	       listBmid.add("月儿把她的光明遍照在天上，却留着她的黑斑给它自己。 ");
	       listBmid.add("贝壳虽然死了，却把它的美丽留给了整个世界。 ");
	       listBmid.add("尽力做好一件事，实乃人生之首务。 ");
	       listBmid.add("应该让别人的生活因为有了你的生存而更加美好。 ");
	       listBmid.add("人并非为获取而给予；给予本身即是无与伦比的欢乐。 ");
	       listBmid.add("好自夸的人没本事，有本事的人不自夸。 ");
	       listBmid.add("德行善举是惟一不败的投资。 ");
	       listBmid.add("给予比接受更快乐。 ");
	       listBmid.add("对人来说，最大的欢乐，最大的幸福是把自己的精神力量奉献给他人。 ");
	       listBmid.add("你若要为你的意义而欢喜，就必须给这个世界以意义。 ");
	       listBmid.add("我们追求的不该是在夹缝中的人生。-- ");
	       listBmid.add("一个人的美不在外表，而在才华、气质和品格。 ");
	       listBmid.add("知识是通向真理的唯一捷径，也是达到真理的最大阻碍。 ");
	       listBmid.add("但令身未死，随力报乾坤。 ");
	       listBmid.add("真正高宏之人，必能造福于人类。 ");
	       listBmid.add("快乐是一种香水，无法倒在别人身上，而自己却不沾上一些。 ");
	       listBmid.add("我们的报酬取决于我们所做出的贡献。 ");
	       listBmid.add("给予的最需要的方面不在物质财富范围内，它存在于人性特有的领域。 ");
	       listBmid.add("个人必须带着其余的人一起走向完美，不断地尽其所能来扩大和增加朝这方面迈进。 ");
	       listBmid.add("牡丹花好空入目，枣花虽小结实成。 ");
	       listBmid.add("贤者不悲其身之死，而忧其国之衰。 ");
	       listBmid.add("我觉得，只有人类在由衷的感谢下生出的报效之心，才是地球上最美好的东西。");
	       listHigh.add("上帝是你亲戚吗？你可以回家睡觉了，还担心什么呢，明天起床就什么都有了。");
	       listHigh.add("幸福美满福常在,美满幸福乐一生~");
	       listHigh.add("你不是天才就是疯子，你觉着呢？");
		
	 }
	
	

	
	/**
	 * 开始分析
	 */
	public void StartAnalysis() {
	
		// Only one run at a time: a call made while a run is active does nothing until a timer
		// sets isAnalysisEnd back to true.
		if (isAnalysisEnd == true) {
			isAnalysisEnd = false;

			// Clears the star images the view drew for the previous result.
			myImageView.bitmapStar1 = null;
			myImageView.bitmapStar2 = null;
			myImageView.bitmapStar3 = null;
			// Steps chain on myBitmap, so it is reset to the untouched capture. Otherwise a replay
			// would filter the last run's output again.
			myBitmap = copyBitmap;
			// Moves the scan line back to the top. Each timer2 tick lowers it by 30 until it
			// reaches myImageView.y2.
			myImageView.drawSpeed = 0;

			// The scan line may have ended while the last run still grades: stop its timers.
			if (timer2 != null) timer2.shutDownThread();
			timer2 = new MyTimer2();
			timer2.start();

			// Resets the step index before the new timer starts, so its first tick runs step 0.
			ImageProCh = 0;
			if (timer != null) timer.shutDownThread();
			timer = new MyTimer();
			timer.start();

		}

	}
	/**
	 * 控件的初始化
	 * 
	 */
	private void SetControl(){
		myImageView=(DisplayView) this.findViewById(R.id.imageshow);
		myImageView.setOnTouchListener(this);
	
	}
	
	
	/**
	 * 图像处理
	 * 
	 */
	public void ImagePro(int ch){
		// Steps 0 to 12 each read myBitmap, show the result in the processed slot and store it
		// back in myBitmap, so every filter applies to the previous one's output. Step 13 starts
		// again from copyBitmap. Any index of 14 or more falls to the grading branch. At one step
		// per 200 ms tick, grading comes on the 15th tick, about 3 s after the start.
		isProEnd = false;
		switch (ch) {
		case 0:
			myImageView.resultStr = "事业线评分...";
			preBitmap = myImageProcess.histEqualize(myBitmap);
			ShowImage(preBitmap, 2);
			myBitmap = preBitmap;
			break;
		case 1:
			myImageView.resultStr = "手相预处理...";
			preBitmap = myImageProcess.brighten(20, myBitmap);
			ShowImage(preBitmap, 2);
			myBitmap = preBitmap;
			break;
		case 2:
			// Here the status text is set after the image is shown. It appears anyway, because the
			// view redraws after ShowImage's invalidate.
			preBitmap = myImageProcess.ColorToGray(myBitmap);
			ShowImage(preBitmap, 2);
			myBitmap = preBitmap;
			myImageView.resultStr = "手相提取...";
			break;
		case 3:
			myImageView.resultStr = "变换分析...";
			preBitmap = myImageProcess.brighten(20, myBitmap);
			ShowImage(preBitmap, 2);
			myBitmap = preBitmap;
			break;
		case 4:
			myImageView.resultStr = "多角度分析..";
			preBitmap = myImageProcess.SobelGradient(myBitmap);
			ShowImage(preBitmap, 2);
			myBitmap = preBitmap;
			break;

		case 5:
			myImageView.resultStr = "变换多角度分析..";
			preBitmap = myImageProcess.LaplaceGradient(myBitmap);

			ShowImage(preBitmap, 2);
			myBitmap = preBitmap;
			break;

		case 6:
			myImageView.resultStr = "反变换分析..";
			preBitmap = myImageProcess.BitReverse(myBitmap);

			ShowImage(preBitmap, 2);
			myBitmap = preBitmap;
			break;
		case 7:
			myImageView.resultStr = "正变换分析..";
			preBitmap = myImageProcess.BitReverse(myBitmap);

			ShowImage(preBitmap, 2);
			myBitmap = preBitmap;
			break;
		case 8:
			myImageView.resultStr = "分析成功...";
			preBitmap = myImageProcess.RobertGradient(myBitmap);

			ShowImage(preBitmap, 2);
			myBitmap = preBitmap;
			break;
		case 9:
			myImageView.resultStr = "正在评分...";
			preBitmap = myImageProcess.ColorToBinary(myBitmap);

			ShowImage(preBitmap, 2);
			myBitmap = preBitmap;
			break;

		case 10:
			myImageView.resultStr = "爱情线评分...";
			preBitmap = myImageProcess.LaplaceGradient(myBitmap);
			ShowImage(preBitmap, 2);
			myBitmap = preBitmap;
			break;
		case 11:
			myImageView.resultStr = "生命线评分...";
			preBitmap = myImageProcess.BitReverse(myBitmap);
			ShowImage(preBitmap, 2);
			myBitmap = preBitmap;
			break;
		case 12:
			myImageView.resultStr = "理解分析..";
			preBitmap = myImageProcess.BitReverse(myBitmap);
			ShowImage(preBitmap, 2);
			myBitmap = preBitmap;
			break;
			
		case 13:
			myImageView.resultStr = "分析结束...";
			// Filters the original copyBitmap, not the chained result, so the last image shown is
			// SobelGradientW of the capture alone.
			myBitmap = myImageProcess.SobelGradientW(copyBitmap);
			ShowImage(myBitmap, 2);
			break;
		default:

			// Messages sent before the shutdown can still arrive with later indices and land here.
			// The isRuning check makes grading happen only once per run.
			if (timer != null) {
				if (timer.isRuning()) {
					timer.shutDownThread();
					// The three grades come from the unfiltered image. ShowGradeImg labels r as
					// the life line, g as the love line and b as the career line.
					int r = myImageProcess.GetGradeOfR(copyBitmap);
					int g = myImageProcess.GetGradeOfG(copyBitmap);
					int b = myImageProcess.GetGradeOfB(copyBitmap);
					ShowGradeImg(r, g, b);
					myImageView.invalidate();
					// Lets a new run start even if the scan line has not reached the bottom yet.
					isAnalysisEnd = true;
				}
			}
			break;
		}
		// Set after every branch, including the grading branch, so later ticks can call ImagePro
		// again.
		isProEnd = true;
	}
	
	/**
	 * Maps each score to a star drawable: 60 or below gives star1, 61-70 star2, 71-80 star3, 81-90
	 * star4, 91-100 star5. Anything else keeps the star1 it was initialised with. The truncated
	 * average of the three picks the dialog's main star and the quote list.
	 */
	public void ShowGradeImg(int r,int g,int b) {
		
		String 	rString = Integer.toString(r);
		String  gString = Integer.toString(g);
		String  bString = Integer.toString(b);
		String  LineString1 = "生命线得分：" + rString + "分";
		String  LineString2 = "爱情线得分：" + gString + "分";
		String  LineString3 = "事业线得分：" + bString + "分";
		int	id_res1 = R.drawable.star1;
		int id_res2 = R.drawable.star1;
		int id_res3 = R.drawable.star1;
		
		if (r <= 50) {
			id_res1 = R.drawable.star1;
		} else if (r > 50 && r <= 60) {
			id_res1 = R.drawable.star1;
		} else if (r > 60 && r <= 70) {
			id_res1 = R.drawable.star2;
		} else if (r > 70 && r <= 80) {
			id_res1 = R.drawable.star3;
		} else if (r > 80 && r <= 90) {
			id_res1 = R.drawable.star4;
		} else if (r > 90 && r <= 100) {
			id_res1 = R.drawable.star5;
		}

		if (g <= 50) {
			id_res2 = R.drawable.star1;
		} else if (g > 50 && g <= 60) {
			id_res2 = R.drawable.star1;
		} else if (g > 60 && g <= 70) {
			id_res2 = R.drawable.star2;
		} else if (g > 70 && g <= 80) {
			id_res2 = R.drawable.star3;
		} else if (g > 80 && g <= 90) {
			id_res2 = R.drawable.star4;
		} else if (g > 90 && g <= 100) {
			id_res2 = R.drawable.star5;
		}

		if (b <= 50) {
			id_res3 = R.drawable.star1;
		} else if (b > 50 && b <= 60) {
			id_res3 = R.drawable.star1;
		} else if (b > 60 && b <= 70) {
			id_res3 = R.drawable.star2;
		} else if (b > 70 && b <= 80) {
			id_res3 = R.drawable.star3;
		} else if (b > 80 && b <= 90) {
			id_res3 = R.drawable.star4;
		} else if (b > 90 && b <= 100) {
			id_res3 = R.drawable.star5;
		}
		
		// The average is truncated. For example r=72, g=85, b=90 sums to 247, and 247/3.0 = 82.33
		// becomes 82, which selects listBmid and star4.
		int sumGrade =(int)((r+g+b)/3.0);
		gradeResult = Integer.toString(sumGrade);
		String  gradeString = "综合得分：" + Integer.toString(sumGrade) + "分" + "\n";
		
		
		// A fresh Random on each grading, so repeated runs with the same score can show different
		// quotes.
		Random rand = new Random();
		if (sumGrade <= 50) {
			int i = rand.nextInt(listLow.size());
			ShowGradeDialog(gradeString + listLow.get(i),R.drawable.star1,LineString1,id_res1,LineString2,id_res2,LineString3,id_res3);
		} else if (sumGrade > 50 && sumGrade <= 60) {
			int i = rand.nextInt(listLow.size());
			ShowGradeDialog(gradeString + listLow.get(i),R.drawable.star1,LineString1,id_res1,LineString2,id_res2,LineString3,id_res3);
		} else if (sumGrade > 60 && sumGrade <= 70) {
			int i = rand.nextInt(listBLow.size());
			ShowGradeDialog(gradeString + listBLow.get(i),R.drawable.star2,LineString1,id_res1,LineString2,id_res2,LineString3,id_res3);
		} else if (sumGrade > 70 && sumGrade <= 80) {
			int i = rand.nextInt(listMid.size());
			ShowGradeDialog(gradeString + listMid.get(i),R.drawable.star3,LineString1,id_res1,LineString2,id_res2,LineString3,id_res3);
		} else if (sumGrade > 80 && sumGrade <= 90) {
			int i = rand.nextInt(listBmid.size());
			ShowGradeDialog(gradeString + listBmid.get(i),R.drawable.star4,LineString1,id_res1,LineString2,id_res2,LineString3,id_res3);
		} else if (sumGrade > 90 && sumGrade <= 100) {
			int i = rand.nextInt(listHigh.size());
			ShowGradeDialog(gradeString + listHigh.get(i),R.drawable.star5,LineString1,id_res1,LineString2,id_res2,LineString3,id_res3);
		}
			
	}
	
	
	
	/**
	 * 从文件读取图像，文件不存在时返回null
	 */
	private Bitmap FilesToBitmap(String filename) {
		// Returns null for a null name, for a missing file, or when BitmapFactory.decodeFile
		// cannot decode the file.
		Bitmap temp = null;
		if (filename != null) {
			final File imageFile = new File(filename);
			if (imageFile.exists()) {
				temp = BitmapFactory.decodeFile(filename);
			}
		}
		return temp;

	}
	
	/**
	 * 图像显示
	 * 
	 */
	public void ShowImage(Bitmap bitmap,int flag){
		// Flag 1 sets the source slot and myBitmap. Any other flag sets only the processed slot,
		// and myBitmap is left to the caller. With a null bitmap, only flag 1 does anything: it
		// loads the default palm drawable into every bitmap field.
		if (bitmap != null) {
			if (flag == 1) {
				myImageView.bitmap1 = null;
				myImageView.bitmap1 = bitmap;
				myBitmap = bitmap;
			} else {
				
				myImageView.bitmap2 = null;
				myImageView.bitmap2 = bitmap;	
			}
			
		} else {
			if (flag == 1) {
				Bitmap bitmaps = null;
				bitmaps = BitmapFactory.decodeResource(getResources(),
						R.drawable.palm);
				myImageView.bitmap1 = null;
				myImageView.bitmap1 = bitmaps;
				myBitmap = bitmaps;
				preBitmap = bitmaps;
				displayBitmap = bitmaps;
				copyBitmap = bitmaps;
			}
		}

		// Called on every path, so the view repaints even when only the null, non-1 case ran.
		myImageView.invalidate();
	}
	
	/**
	 * Writes the five star drawables as JPEGs into the palm directory, replacing earlier copies on
	 * each launch. It depends on onCreate having created that directory first.
	 */
	public void saveStarImageToFile(){
		Bitmap bitmap = null;
		bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.star1);
		SaveBitmapToJpegFile(bitmap, Environment.getExternalStorageDirectory() + "/palm/star1.jpg");
		bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.star2);
		SaveBitmapToJpegFile(bitmap, Environment.getExternalStorageDirectory() + "/palm/star2.jpg");
		bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.star3);
		SaveBitmapToJpegFile(bitmap, Environment.getExternalStorageDirectory() + "/palm/star3.jpg");
		bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.star4);
		SaveBitmapToJpegFile(bitmap, Environment.getExternalStorageDirectory() + "/palm/star4.jpg");
		bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.star5);
		SaveBitmapToJpegFile(bitmap, Environment.getExternalStorageDirectory() + "/palm/star5.jpg");
	}
	
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
					
		  // Branch for a camera that returns a bitmap in the result extras. Missing extras or a
		  // value that is not a Bitmap throws, and the catch falls back to the in-app camera.
		  if (requestCode == SystemCapture && resultCode== Activity.RESULT_OK && null != data) //Returned from camera  
			 {  					try {
						Bitmap bitmap = (Bitmap) data.getExtras().get("data");
						myImageView.bitmap1 = null;
						myImageView.bitmap1 = bitmap;
						myBitmap = bitmap;
						preBitmap = bitmap;
						displayBitmap = bitmap;
						copyBitmap = bitmap;
						// The capture also goes into the processed slot, so both halves of the
						// view show it until step 0 replaces bitmap2.
						ShowImage(myBitmap, 2);	
						
						StartAnalysis();
						
					} catch (Exception e) {
						CaptureForXiaoMi();
					}

				}
		  // This branch does not check resultCode. It sets isCapture and then depends only on
		  // whether camera.jpg exists. CaptureForXiaoMi deletes the old file first, so backing out
		  // of the camera sets the flag but starts no analysis.
		  if(requestCode == YourCapture){
			  isCapture = true;
			  Bitmap bitmapt = null;
			  bitmapt = FilesToBitmap(Environment.getExternalStorageDirectory() + "/palm/"
						+ "camera.jpg");			
				if (bitmapt != null) {
					// The decoded file goes through BitmapReduce before it becomes the new source
					// and original, so all steps and grades work on that result.
					Bitmap bitmap = myImageProcess.BitmapReduce(bitmapt);				
					myImageView.bitmap1 = null;
					myImageView.bitmap1 = bitmap;
					myBitmap = bitmap;
					preBitmap = bitmap;
					displayBitmap = bitmap;
					copyBitmap = bitmap;
					ShowImage(myBitmap, 2);	
				
					StartAnalysis();
				}		  
		  }
	} 
	
	/**
	 * Opens the in-app camera. Its result is handled in the YourCapture branch of
	 * onActivityResult; an earlier capture's file is removed first, so leaving the camera
	 * without a capture analyses nothing.
	 */
	public void CaptureForXiaoMi(){
		new File(Environment.getExternalStorageDirectory(), "palm/camera.jpg").delete();
		Intent intent = new Intent(SystemMain.this,  
                YourCamera.class);  
        startActivityForResult(intent,YourCapture);  	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_system_main, menu);
		return true;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Listens only to the image view. The swipe direction comes from the axis with the larger
		// travel. For example, down at (100,200) and up at (180,230) gives dx 80 ≥ dy 30, so it
		// counts as horizontal, and rightward because 100 < 180. Only right and up swipes cancel
		// the toast; left and down do nothing.
		if(v.getId() == R.id.imageshow){
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				
				Touch_x1 = event.getX();
				Touch_y1 = event.getY();
				
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				
				Touch_x2 = event.getX();
				Touch_y2 = event.getY();
					
				float temp_x = Math.abs(Touch_x1 - Touch_x2);
				float temp_y = Math.abs(Touch_y1 - Touch_y2);
				//水平滑动
				if(temp_x >= temp_y){
					//向右滑动
					if(Touch_x1 < Touch_x2){
						
						if(toast != null){
							toast.cancel();
						}						

					}
				}
				//垂直滑动
				else{
				
					//向上滑动
					if(Touch_y1 >= Touch_y2){
					 
						if(toast != null){
							toast.cancel();
						}	
						
					}
				}
			}
		}
		// Returning true consumes ACTION_DOWN. Without that, Android would not deliver the
		// matching ACTION_UP to this listener.
		return true;
	}
	
	/**
	 * Writes any bitmap as JPEG at quality 75 to the given path. A missing directory surfaces as
	 * FileNotFoundException and is only logged. flush and close each have their own try, so a
	 * failed flush still attempts close.
	 */
	public void  SaveBitmapToJpegFile(Bitmap bitmap, String path)
	{
		try {	
		int quality = 75;  	
		FileOutputStream fileOutStr = new FileOutputStream(path);
		BufferedOutputStream bufOutStr = new BufferedOutputStream(fileOutStr);
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bufOutStr);  	
		try {
			bufOutStr.flush();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		try {
			bufOutStr.close();
		} catch (IOException e) {		
			e.printStackTrace();
		}
	} catch (FileNotFoundException e1) {	
		e1.printStackTrace();
	}
	   
	   
	}
	/**
	 * 保存图像
	 */
	public void SaveBitmapToJpegFile() {
		// Names the file save plus Math.round(random × 10000) plus .jpg, giving numbers from 0 to
		// 10000. For example, 0.12345 gives 1234.5, rounded to 1235, so the file is save1235.jpg.
		try {
			File outputDirectory = new File(Environment.getExternalStorageDirectory(), "palm");
			String outputFile = "save" + Math.round(Math.random() * 10000.0)
					+ ".jpg";
			String outputPath = outputDirectory.toString() + "/" + outputFile;
			// Recorded for ShowScreenDialog, which displays the path and passes it to its buttons.
			picturePath = outputPath;
			int quality = 75;
			FileOutputStream fileOutStr = new FileOutputStream(outputPath);
			BufferedOutputStream bufOutStr = new BufferedOutputStream(fileOutStr);
			// Writes myBitmap. The screenshot button has just replaced it with the screen capture.
			myBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bufOutStr);
			try {
				bufOutStr.flush();
			} finally {
				bufOutStr.close();
			}
		}catch (FileNotFoundException exception) {
			// A missing palm directory or a refused open shows the exception text in a toast
			// instead of only logging it.
			Toast.makeText(this, exception.toString(),Toast.LENGTH_SHORT).show();
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	 /**
	  * Returns the window's content below the status bar. A null activity means this one.
	  */
	 private Bitmap ShotScreentoBitmap(Activity activity) {  
	        if(activity==null)  
	            activity=this;  
	        View view = activity.getWindow().getDecorView();  
	        // The drawing cache has to be enabled and built before getDrawingCache returns the
	        // rendered decor view.
	        view.setDrawingCacheEnabled(true);  
	        view.buildDrawingCache();  
	        Bitmap b1 = view.getDrawingCache();  
	        Rect frame = new Rect();  
	        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
	        // The visible frame's top edge is the status bar height. The crop starts at that row
	        // and runs to the display height at full width. For example, a 480×800 display with
	        // top 38 gives a 480×762 bitmap.
	        int statusBarHeight = frame.top;  
	        System.out.println(statusBarHeight);  
	        int width = activity.getWindowManager().getDefaultDisplay().getWidth();  
	        Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight, width,  
	                activity.getWindowManager().getDefaultDisplay().getHeight()  
	                        - statusBarHeight);  
	       // Released only after createBitmap has taken its region from the cached bitmap.
	       view.destroyDrawingCache();  
	        return b;  
	    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			
			// Back opens the confirmation dialog; only its OK button finishes the activity. The
			// method returns false for every key.
			if(KeyEvent.KEYCODE_BACK == keyCode){
				
				ShowExitDialog();
				
			}
		  return false;
		}
	
	public void InitButtonGroup(){
      RollNavigationBar rnb = (RollNavigationBar) this
                .findViewById(R.id.uiademo_ui_RollNavigationBar);

 

        List<Map<String, Object>> list =new LinkedList<Map<String, Object>>();
            // Builds one map per navigation item, with the keys that NavigationBarAdapter.getView reads.
            for (int j = 0; j < title.length; j++) {
                // 项的数据
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("title", title[j]);
                map.put("photo", photo[j]);
                map.put("photoSelected", photoSelected[j]);
                list.add(map);
            }         


        // 设置滚动动画停留时间
        rnb.setSelecterMoveContinueTime(0.1f);
        // 背景
        rnb.setSelecterDrawableSource(R.drawable.nav_menu_bg);

        // 设置默认的被选中的子item的位置
       rnb.setSelectedChildPosition(0);

        // The adapter reads the same maps built above. The bar asks it for views by position.
        NavigationBarAdapter adapter = new NavigationBarAdapter(this, list);
        rnb.setAdapter(adapter);
       

 

        // 常用的点击事件
        rnb.setNavigationBarListener(new RollNavigationBar.NavigationBarListener() {

 

            @Override
            public void onNavigationBarClick(int position, View v, MotionEvent event) {
                // position是点击子view的位置，v是当前点击的视图，event是当前的motionEvent事件
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                    {
                        Log.d(tag, "pos:" + position);
                        switch(position){
                        case 0:
                        	CaptureForXiaoMi();
                        	break;
                        case 1:
                        	if(isCapture)
                        	{
                        		StartAnalysis();
                        	}                                	
                        	else
                        		(toast = Toast.makeText(getApplicationContext(), "请先拍照！", Toast.LENGTH_LONG)).show();
                        	break;
                        case 2:
                        	// Keeps the image that was being worked on in preBitmap and puts the
                        	// screenshot in myBitmap, because SaveBitmapToJpegFile() always writes
                        	// myBitmap. The next StartAnalysis resets myBitmap from copyBitmap, so
                        	// the screenshot does not feed a later run.
                        	preBitmap = myBitmap;
                        	myBitmap = ShotScreentoBitmap(null);
                        
                        	SaveBitmapToJpegFile();
                        	ShowScreenDialog();
                        	break;
                        }
                    }
                        break;
                }
            }

 

        });
	}
	/**
	 * Turns the title and icon maps into item views for the roll navigation bar. The bar reports
	 * which child is selected, and that child gets the highlighted icon.
	 */
	class NavigationBarAdapter extends RollNavigationBarAdapter {

		private LayoutInflater mInflater;
		private List<Map<String, Object>> list;

		public NavigationBarAdapter(Activity activity, List<Map<String, Object>> list) {
			mInflater = LayoutInflater.from(activity);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates the item layout into the convertView the bar supplies, used as the parent,
			// and fills that same view. This relies on the bar passing a ViewGroup convertView and
			// itself as parent.
			mInflater.inflate(R.layout.item, (ViewGroup) convertView);
			RollNavigationBar rollNavigationBar = (RollNavigationBar) parent;
			ImageView image = (ImageView) convertView
					.findViewById(R.id.image_view);
			TextView title = (TextView) convertView
					.findViewById(R.id.title_view);

			String titleStr = list.get(position).get("title") + "";
			int photo = (Integer) list.get(position).get("photo");
			int photoSelect = (Integer) list.get(position).get("photoSelected");
			// The position the bar reports as selected gets the selected icon; every other item
			// gets the plain one.
			if (position == rollNavigationBar.getSelectedChildPosition())
				image.setBackgroundResource(photoSelect);
			else
				image.setBackgroundResource(photo);

			title.setText(titleStr);
			return convertView;
		}
	}
	
	/**
	 * text is the average line plus a quote. text1-3 and id_res1-3 are the three per-line labels
	 * and star drawables. id_res is not read here. A new layout is inflated on every call, so each
	 * dialog gets its own views.
	 */
	private void ShowGradeDialog(String text,int id_res,String text1,int id_res1,String text2,
			int id_res2,String text3,int id_res3){
	
		loginLayout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.custom, null);
		TextView TitleToast = (TextView) loginLayout
				.findViewById(R.id.tvTitleToast);
		TitleToast.setText("~评分结果~");
		
		TextView textView1 = (TextView) loginLayout
				.findViewById(R.id.LivelineStringtext1);
		TextView textView2 = (TextView) loginLayout
				.findViewById(R.id.LovelineStringtext2);
		TextView textView3 = (TextView) loginLayout
				.findViewById(R.id.WorklineStringtext3);
		textView1.setText(text1);
		textView2.setText(text2);
		textView3.setText(text3);
		
		ImageView imgView1 = (ImageView) loginLayout
				.findViewById(R.id.lineStar1);
		ImageView imgView2 = (ImageView) loginLayout
				.findViewById(R.id.lineStar2);
		ImageView imgView3 = (ImageView) loginLayout
				.findViewById(R.id.lineStar3);
		imgView1.setImageResource(id_res1);
		imgView2.setImageResource(id_res2);
		imgView3.setImageResource(id_res3);
		
		TextView TextToast = (TextView) loginLayout
				.findViewById(R.id.allGradeText);
		TextToast.setText(text);

		final AlertDialog.Builder login_exit = new AlertDialog.Builder(SystemMain.this);

		login_exit.setView(loginLayout); // 自定义dialog
		// The empty listener still gives the button. AlertDialog dismisses itself when one of its
		// buttons is clicked.
		login_exit.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		
		login_exit.setNegativeButton("分享到微博", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {				
				Intent intent = new Intent(SystemMain.this,ShareToSinaWeibo.class);
				Bundle bl = new Bundle();
				bl.putString("grade", gradeResult);
				// A grade share carries no image, unlike the screenshot share, which passes
				// picturePath.
				bl.putString("imagePath", null);
				intent.putExtras(bl);
				SystemMain.this.startActivity(intent);
				
			}
		});

		login_exit.create().show();

		
	}//评分后弹出界面
	
	
	/**
	 * Shown after each screenshot save. It displays picturePath and offers three choices: open it
	 * in an image viewer, share it with the grade, or cancel.
	 */
	private void ShowScreenDialog(){
		LinearLayout  loginLayout1 = (LinearLayout) getLayoutInflater().inflate(
				R.layout.screenshotdlg, null);
		TextView TitleToast = (TextView) loginLayout1
				.findViewById(R.id.tvTitleToast);
		TitleToast.setText("系统提示");		 
		TextView TextToast = (TextView) loginLayout1
				.findViewById(R.id.tvTextToast);
		TextToast.setText("图像已经保存到："+"\n" + picturePath+"。");
		final AlertDialog.Builder login_exit1 = new AlertDialog.Builder(SystemMain.this);
		login_exit1.setView(loginLayout1); // 自定义dialog
		login_exit1.setPositiveButton("本地查看", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The action string given to the constructor is overwritten by
				// setAction(ACTION_VIEW) below, and the system uses that to pick a viewer for the
				// file Uri.
				Intent intent1 = new Intent("android.intent.action.View");
				intent1.addCategory(Intent.CATEGORY_DEFAULT);
			    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    intent1.setDataAndType( Uri.fromFile(new File(picturePath)),"image/*");
			    intent1.setAction(Intent.ACTION_VIEW);
			    startActivity(intent1);
				
			}
		});
		
		login_exit1.setNeutralButton("微博分享", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(SystemMain.this,ShareToSinaWeibo.class);
				Bundle bl = new Bundle();
				bl.putString("grade", gradeResult);
				bl.putString("imagePath", picturePath);
				intent.putExtras(bl);
				SystemMain.this.startActivity(intent);
			}
		});
		
		login_exit1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});		
		login_exit1.create().show();
	}//截屏后弹出界面
	
	
	/**
	 * Shows the preloaded interstitial ad, then a confirmation. Finishing the activity reaches
	 * onDestroy, which stops both timers.
	 */
	private void ShowExitDialog(){
		//显示插屏广告
			SpotManager.getInstance(SystemMain.this).showSpotAds(SystemMain.this);//插屏
			
			LinearLayout  loginLayout1 = (LinearLayout) getLayoutInflater().inflate(
				R.layout.screenshotdlg, null);
			TextView TitleToast = (TextView) loginLayout1
				.findViewById(R.id.tvTitleToast);
			TitleToast.setText("系统提示");		 
			TextView TextToast = (TextView) loginLayout1
			.findViewById(R.id.tvTextToast);
			TextToast.setText("你确定要退出吗？");
			final AlertDialog.Builder login_exit1 = new AlertDialog.Builder(SystemMain.this);
			login_exit1.setView(loginLayout1); // 自定义dialog
			login_exit1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}});
		
			login_exit1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
			}});		
			login_exit1.create().show();
		}//退出时弹出界面

	@Override
	protected void onDestroy() {
		// A running analysis stops, so it shows no grade on the closed screen.
		if (timer != null) timer.shutDownThread();
		if (timer2 != null) timer2.shutDownThread();
		super.onDestroy();
	}
	
	/**
	 *  启动计时器**/
	public class MyTimer extends Thread {
		public boolean flag = true;
		public void run() {
			while (flag) {
				try {
					Thread.sleep(200);
					if (flag != false) {
						Message m = new Message();
						m.what = 1;
						TimerHandler.sendMessage(m);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		public synchronized  void shutDownThread(){ 
			flag = false;
		} 
		
		public synchronized  boolean isRuning(){ 
			return flag;
		}
	}//消息定时器
	
	/**
	 * Same loop as MyTimer at 100 ms with message 2, which drives only the scan line, twice as
	 * often as the filter steps.
	 */
	public class MyTimer2 extends Thread {
		public boolean flag = true;

		public void run() {
			while (flag) {
				try {
					Thread.sleep(100);
					if (flag != false) {
						Message m = new Message();
						m.what = 2;
						TimerHandler.sendMessage(m);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		public synchronized void shutDownThread() {
			flag = false;
		}

		public synchronized boolean isRuning() {
			return flag;
		}
	} //消息定时器

	/**
	 * Created during construction on the main thread, so this Handler uses the main Looper. Both
	 * timer threads therefore touch views only through handleMessage on the UI thread.
	 */
	Handler TimerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A step that is still running makes the tick be dropped, not queued. ImageProCh
				// advances only after a step has run.
				if (isProEnd == true) {
					ImagePro(ImageProCh);
					ImageProCh++;
				}
				break;
			case 2:
				myImageView.isDrawLine = true;
				// The line moves 30 pixels per 100 ms tick until it reaches y2. For example, y2 =
				// 400 takes 14 ticks (30 × 14 = 420), about 1.4 s, and the next tick stops timer2.
				if (myImageView.drawSpeed < myImageView.y2) {
					 myImageView.drawSpeed += 30;
					 myImageView.invalidate();
				}else{
					if(timer2 != null){
						if(timer2.isRuning()){
							timer2.shutDownThread();
							// Reaching the end of the scan line also sets isAnalysisEnd. Whichever
							// timer finishes first lets StartAnalysis begin a new run, which
							// stops the other.
							isAnalysisEnd = true;
						}
						
					}	
				}
				break;
			}
			super.handleMessage(msg);
		}
	};//处理定时器消息

	/**
	 * Adds a 320×50 banner to the bottom layout. Its listener only logs ad switches, successful
	 * loads and failures, and changes nothing on screen.
	 */
	public void InitYouMiAd(){
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.MyLayout_bottom1);			
		AdView adview = new AdView(this, AdSize.SIZE_320x50);	
		adLayout.addView(adview);
		
		// 设置监听器
		adview.setAdListener(new AdViewLinstener() {
			@Override
			public void onSwitchedAd(AdView arg0) {
				Log.i("YoumiSample", "广告条切换");
			}
			
			@Override
			public void onReceivedAd(AdView arg0) {
				Log.i("YoumiSample", "请求广告成功");
			}
			
			@Override
			public void onFailedToReceivedAd(AdView arg0) {
				Log.i("YoumiSample", "请求广告失败");
			}
		});
	}//底部信息初始化

}
