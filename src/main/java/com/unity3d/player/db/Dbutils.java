/*
 * Static helpers that read and write the app's greenDAO tables for ads, a more-url config, a cross
 * version number, rating state and per-package credits. Each call reaches the DAO session by
 * casting the application context to UnityApplication, so the context must come from that
 * application. Single-row lookups sort by id descending and return the first hit or null. Saves
 * insert when the id is null and update otherwise. PickOneAds draws an ad by weight and records
 * that it was shown, and GetCredit hands out a stored credit only once.
 */
package com.unity3d.player.db;

import android.content.Context;

import com.unity3d.player.UnityApplication;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.bean.ConfigDb;
import com.unity3d.player.db.bean.CreditDb;
import com.unity3d.player.db.bean.CrossVersionDb;
import com.unity3d.player.db.bean.RateDb;
import com.unity3d.player.db.dao.AdsDbDao;
import com.unity3d.player.db.dao.ConfigDbDao;
import com.unity3d.player.db.dao.CreditDbDao;
import com.unity3d.player.db.dao.CrossVersionDbDao;
import com.unity3d.player.db.dao.RateDbDao;
import com.unity3d.player.utils.SDKUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.query.Query;

public class Dbutils{

	/**
	 * Returns the first row whose adid equals the argument, or null when none matches.
	 */
	public static AdsDb GetAdsDbByAdid(Context context, String adid){
		Query<AdsDb> bts = ((UnityApplication) context.getApplicationContext()).getDaoSession().getAdsDbDao().queryBuilder().where(AdsDbDao.Properties.Adid.eq(adid))
				.orderDesc(AdsDbDao.Properties.Adid).build();
		if(bts.list() == null || bts.list().size() == 0)
			return null;
		else{
			return bts.list().get(0);
		}
	}
	
	/**
	 * Finds a config row holding exactly this url; SaveMore uses a null result to choose between
	 * writing the fixed row and updating the match.
	 */
	public static ConfigDb GetConfigDbByMoreUrl(Context context, String moreUrl){
		Query<ConfigDb> bts = ((UnityApplication) context.getApplicationContext()).getDaoSession().getConfigDbDao().queryBuilder().where(ConfigDbDao.Properties.MMoreUrl.eq(moreUrl))
				.orderDesc(ConfigDbDao.Properties.Id).build();
		if(bts.list() == null || bts.list().size() == 0)
			return null;
		else{
			return bts.list().get(0);
		}
	}
	
	/**
	 * Any exception from the delete is swallowed, so the caller gets no sign when a delete fails;
	 * DeleteAdsDbAll behaves the same way for the whole table.
	 */
	public static void DeleteAdsDb(Context context, AdsDb adsdb){
		try{
		((UnityApplication) context.getApplicationContext()).getDaoSession().getAdsDbDao().delete(adsdb);
		}catch(Exception e){
			
		}
	}
	public static void DeleteAdsDbAll(Context context){
		try{
		((UnityApplication) context.getApplicationContext()).getDaoSession().getAdsDbDao().deleteAll();
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Keeps a single version row: the newest row by id is reused when present, otherwise a new row
	 * is made, and insertOrReplace writes it in either case.
	 */
	public static void SetCrossVersion(Context context, int version){
		List<CrossVersionDb> crossVersionDb=((UnityApplication) context.getApplicationContext()).getDaoSession().getCrossVersionDbDao().queryBuilder().orderDesc(CrossVersionDbDao.Properties.Id).build().list();
			CrossVersionDb cv=crossVersionDb.size()>0?crossVersionDb.get(0):new CrossVersionDb();
			cv.setVersion(version);
			((UnityApplication) context.getApplicationContext()).getDaoSession().getCrossVersionDbDao().insertOrReplace(cv);
	}
	
	/**
	 * Falls back to 1 when no version has been stored yet.
	 */
	public static int GetCrossVersion(Context context){
		List<CrossVersionDb> crossVersionDb=((UnityApplication) context.getApplicationContext()).getDaoSession().getCrossVersionDbDao().queryBuilder().orderDesc(CrossVersionDbDao.Properties.Id).build().list();
		if(crossVersionDb.size()>0){
			return crossVersionDb.get(0).getVersion();
		}else{
			return 1;
		}
	}
	
	public static List<AdsDb> GetAdsDbs(Context context){
		return ((UnityApplication) context.getApplicationContext()).getDaoSession().getAdsDbDao().queryBuilder().orderDesc(AdsDbDao.Properties.Id).build().list();
	}
	/**
	 * Returns one ad, or null when nothing can be drawn. With ec true it first draws by weight
	 * among ads flagged ec, shown at most 3 times and not clicked, and returns that pick as it is.
	 * Otherwise, or when that pool is empty, it draws from ads whose package is not installed,
	 * then adds one to the pick's show count and saves it.
	 */
	public static AdsDb PickOneAds(Context context,boolean ec){
		List<AdsDb> adssLst = GetAdsDbs(context);
		
		List<AdsDb> pickLst = new ArrayList<>();
		List<AdsDb> pickLst1 = new ArrayList<>();
		List<AdsDb> pickLst2 = new ArrayList<>();
		AdsDb pickedOne=null;
		
		
		//1.IF ec,pick one randomly first
		//2.otherwise pick one randomly among the ads not installed
		if(ec==true){
			List<AdsDb> pickec = new ArrayList<>();
			int totalWeight=0;//get total weight 
			for (int i = 0; i < adssLst.size(); i++) {
				AdsDb ads = adssLst.get(i);
				if(ads.getIsEc()&&ads.getShowTimes()<=3&&!ads.getIsClicked()){
					totalWeight+=ads.getAdweight();
				}
			}
			for (int i = 0; i < adssLst.size(); i++) {
				AdsDb ads = adssLst.get(i);
				if(ads.getIsEc()&&ads.getShowTimes()<=3&&!ads.getIsClicked()){
					pickec.add(ads);
				}
			}
			// Weighted draw: with weights 2, 3 and 5 the total is 10, and a draw of 4.1 passes
			// cumulative 2, stops at 5 and picks the second ad. A total of 0 gives a draw of 0, so
			// the first ad in the pool wins.
			double rdcWeight=new Random().nextDouble()*totalWeight;
			int the_end_weight=0;
			for (int i = 0; i < pickec.size(); i++) {
				the_end_weight+=pickec.get(i).getAdweight();
				if(the_end_weight>=rdcWeight){
					pickedOne=pickec.get(i);
					break;
				}
			}
			// An empty ec pool leaves pickedOne null, so control falls through to the draw among
			// packages that are not installed.
			if(pickedOne!=null){
				return pickedOne;
			}
		}
		
		if (adssLst.size() > 0) {
			int totalWeight=0;//get total weight 
			for (int i = 0; i < adssLst.size(); i++) {
				AdsDb ads = adssLst.get(i);
				try {
					// An ad whose install check throws is left out of the pool rather than ending
					// the pick.
					if(!SDKUtil.IsPackInstalled(context, ads.getPackName())){
						pickLst.add(ads);
						totalWeight+=ads.getAdweight();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			
			for (int i = 0; i < pickLst.size(); i++) {
				AdsDb ads = pickLst.get(i);
				if(ads.getShowTimes()==0){//squesce the show time 0, let them showned as soon as possible.
					pickLst1.add(ads);
				}
				if(ads.getIsForce()){//squesce the force operation,let them installed as soon as posible.
					pickLst2.add(ads);
				}
			}
			// The narrowing steps run in order, so forced ads win over never-shown ones when both
			// groups exist; if neither group has members, the whole not-installed pool stays.
			if(pickLst1.size()>0){
				pickLst=pickLst1;
			}
			if(pickLst2.size()>0){
				pickLst=pickLst2;
			}
			totalWeight=0;//the draw is made from pickLst, so weigh only its ads
			for (int i = 0; i < pickLst.size(); i++) {
				totalWeight+=pickLst.get(i).getAdweight();
			}
			
			// A single candidate is taken without a draw. An empty pool skips the loop below and
			// leaves pickedOne null.
			if(pickLst.size()==1){
				pickedOne=pickLst.get(0);
			}else{
				double rdcWeight;
				rdcWeight=new Random().nextDouble()*totalWeight;
				if(pickLst!=null){
					int the_end_weight=0;
					for (int i = 0; i < pickLst.size(); i++) {
						the_end_weight+=pickLst.get(i).getAdweight();
						if(the_end_weight>=rdcWeight){
							pickedOne= pickLst.get(i);
							break;
						}
					}
				}
			}
			
			// Raising the show count here feeds later picks: a shown ad leaves the never-shown
			// group, and after four showings it no longer meets the showTimes limit of the ec
			// pool.
			if(pickedOne!=null){
				pickedOne.setShowTimes(pickedOne.getShowTimes()+1);
				SaveAdsDb(context, pickedOne);
			}
		}
		
		
		return pickedOne;
	}
	
	/**
	 * Inserts rows that have no id yet and updates rows that do; SaveRateDb and SaveCreditDb
	 * follow the same rule.
	 */
	public static void SaveAdsDb(Context context, AdsDb adsDb){
		if(adsDb.getId()==null)
			((UnityApplication) context.getApplicationContext()).getDaoSession().getAdsDbDao().insert(adsDb);
		else
			((UnityApplication) context.getApplicationContext()).getDaoSession().getAdsDbDao().update(adsDb);
	}
	/**
	 * When no row holds this url, a row with the fixed id 1 is built and written. When a row
	 * already holds it, that row is rewritten with the same value.
	 */
	public static void SaveMore(Context context, String url){
		ConfigDb configDb=GetConfigDbByMoreUrl(context, url);
		if(configDb==null){
			ConfigDb config=new ConfigDb();
			config.setMMoreUrl(url);
			config.setId(1L);
			((UnityApplication) context.getApplicationContext()).getDaoSession().getConfigDbDao().insertOrReplace(config);// row 1 holds the more-url; a new url replaces it
		}else{
			configDb.setMMoreUrl(url);
			((UnityApplication) context.getApplicationContext()).getDaoSession().getConfigDbDao().update(configDb);
		}
	}
	/**
	 * Reads the url from the row with the highest id, or returns null when the table is empty;
	 * SaveMore writes its url to id 1.
	 */
	public static String GetMoreUrl(Context context){
		Query<ConfigDb> db = ((UnityApplication) context.getApplicationContext()).getDaoSession().getConfigDbDao().queryBuilder().orderDesc(ConfigDbDao.Properties.Id).build();
		if(db.list()!=null&&db.list().size()!=0){
			return db.list().get(0).getMMoreUrl();
		}else{
			return null;
		}
	}
	
	/**
	 * Returns the rating row with the highest id, or null; InitDBs seeds a row when the table is
	 * empty.
	 */
	public static RateDb GetRateDb(Context context){
		Query<RateDb> bts = ((UnityApplication) context.getApplicationContext()).getDaoSession().getRateDbDao().queryBuilder().orderDesc(RateDbDao.Properties.Id).build();
		if(bts.list()==null||bts.list().size()==0)
			return null;
		else{
			return bts.list().get(0);
		}
	}
	public static void SaveRateDb(Context context, RateDb o){
		if(o.getId()==null)
			((UnityApplication) context.getApplicationContext()).getDaoSession().getRateDbDao().insert(o);
		else
			((UnityApplication) context.getApplicationContext()).getDaoSession().getRateDbDao().update(o);
	}
	
	public static void SaveCreditDb(Context context, CreditDb o){
		if(o.getId()==null)
			((UnityApplication) context.getApplicationContext()).getDaoSession().getCreditDbDao().insert(o);
		else
			((UnityApplication) context.getApplicationContext()).getDaoSession().getCreditDbDao().update(o);
	}
	
	/**
	 * Looks up the newest credit row for a package; SaveCredit and GetCredit both use it.
	 */
	private static CreditDb GetCreditDb(Context context, String packname){
		Query<CreditDb> bts = ((UnityApplication) context.getApplicationContext()).getDaoSession().getCreditDbDao().queryBuilder().where(CreditDbDao.Properties.Packname.eq(packname))
				.orderDesc(CreditDbDao.Properties.Id).build();
		if(bts.list() == null || bts.list().size() == 0)
			return null;
		else{
			return bts.list().get(0);
		}
	}
	
	/**
	 * Records a credit only the first time a package is seen: an existing row, claimed or not, is
	 * left unchanged, and any failure is swallowed.
	 */
	public static void SaveCredit(Context context, String packname, int credit){
		try{
			CreditDb creditExist=GetCreditDb(context, packname);
			if(creditExist==null){
				CreditDb crdt=new CreditDb();
				crdt.setCredit(credit);
				crdt.setGetted(false);
				crdt.setPackname(packname);
				SaveCreditDb(context, crdt);
			}
		}catch(Exception e){
			
		}
	}
	/**
	 * Claims a package's credit once: the first call marks the row as taken, saves it and returns
	 * the amount, and later calls return 0. For example, SaveCredit(p, 50) then GetCredit(p) gives
	 * 50, and a second GetCredit(p) gives 0. A row with a null taken flag makes the unboxing
	 * throw, which is caught, so 0 comes back.
	 */
	public static int GetCredit(Context context, String packname){
		int credit=0;
		try{
			CreditDb crdtdb=GetCreditDb(context, packname);
			if(crdtdb!=null&&crdtdb.getGetted()==false){
				crdtdb.setGetted(true);
				credit=crdtdb.getCredit();
				SaveCreditDb(context, crdtdb);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return credit;
	}
	
	/**
	 * Seeds a rating row (not rated, minimum star 4, quit count 0) when the table has none, then
	 * checks the credit table.
	 */
	public static void InitDBs(Context context){
		Query<RateDb> bts = ((UnityApplication) context.getApplicationContext()).getDaoSession().getRateDbDao().queryBuilder().orderDesc(RateDbDao.Properties.Id).build();
		if(bts==null||bts.list().size()==0){
			RateDb r=new RateDb();
			r.setMIsRated(false);
			r.setMMinStar(4);
			r.setMQuitTimes(0);
			((UnityApplication) context.getApplicationContext()).getDaoSession().getRateDbDao().insert(r);
		}
		List<CreditDb> db=null;
		try{
		db=((UnityApplication) context.getApplicationContext()).getDaoSession().getCreditDbDao().queryBuilder().orderDesc(CreditDbDao.Properties.Id).build().list();
		}catch(Exception ex){
			
		}
		
		// Runs when the credit query threw or found no rows, so a missing credit table is created
		// before SaveCredit or GetCredit use it.
		if(db==null||db.size()==0){
			CreditDbDao.createTable(((UnityApplication) context.getApplicationContext()).GetDb(), true);
		}
	}
}
