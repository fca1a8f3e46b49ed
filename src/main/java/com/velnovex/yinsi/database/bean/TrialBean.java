package com.velnovex.yinsi.database.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 试用记录表的行（TrialBeanDao 不查询它，表随库建立）
 */
@Entity(tableName = "table_trial")
public class TrialBean {
  @PrimaryKey(autoGenerate = true)
  public long uid;
  public int trialId;
  /**
   * These flags are ints, not booleans, and this class puts no limit on their values.
   */
  public int isPraiseTip;
  public int isBuySingleAccount;
  public int isBuySingleSend;
  public long endTimeBySend;
  /**
   * Stored as long values; this class sets no unit or default beyond 0.
   */
  public long endTimeByAccount;
  public int isCutPic;
  public int isPicWater;
  public int isQrCode;
  public int isPicSplicing;
  public int isCleanBySend;
  public int isTransferAccount;
  public int isCleanFans;
  public int isAddFriendInChat;
  public int isAddFriendNearBy;
  public int isAddFriendCamera;
  public int isAddFriendContact;
  public int isMassDispatchFriends;
  public int isMassDispatchGroup;
  public int isMassDispatchLink;
  public int isMassDispatchCard;
  public int isMomentForward;
  public int isMomentClone;
  public int isMomentClean;
  public int isPullPeopleToGroup;
  public int isCleanRedDot;
}
