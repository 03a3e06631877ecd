/*
 * Carries a set of startup settings as one object: flags for the more icon and the game, ec and
 * YouTube tabs, their url strings, a free-times count, a remaining-time int and a money-first
 * flag. The constructor only copies its eleven arguments into public fields.
 */
package com.unity3d.player.events;

public class RequestStartupEvent {
    public RequestStartupEvent(boolean isMoreIcon, boolean isGameTab, boolean isEcTab, String moreUrl,
                               String gameTabUrl, String ecTabUrl, int freeTimes, boolean isYoutubeTab,
                               String youtubeTabUrl, int remainTime, boolean moneyFirst) {
        this.isMoreIcon = isMoreIcon;
        this.isGameTab = isGameTab;
        this.isEcTab = isEcTab;
        this.moreUrl = moreUrl;
        this.gameTabUrl = gameTabUrl;
        this.ecTabUrl = ecTabUrl;
        this.freeTimes = freeTimes;
        this.isYoutubeTab = isYoutubeTab;
        this.youtubeTabUrl = youtubeTabUrl;
        this.remainTime = remainTime;
        // The moneyFirst parameter is stored in the field named isMoneyFirst.
        isMoneyFirst = moneyFirst;
    }

    public boolean isMoreIcon;
    public boolean isGameTab;
    public boolean isEcTab;
    public String moreUrl;
    public String gameTabUrl;
    public String ecTabUrl;
    public int freeTimes;
    public boolean isYoutubeTab;
    public String youtubeTabUrl;
    public int remainTime;
    public boolean isMoneyFirst;
}
