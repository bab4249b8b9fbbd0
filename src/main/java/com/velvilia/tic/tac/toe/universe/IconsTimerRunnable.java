package com.velvilia.tic.tac.toe.universe;

/**
 * One tick of the icons-tab countdown. It shares days, hours, minutes and seconds with
 * LimitedTimerRunnable.
 */
class IconsTimerRunnable implements Runnable {
    final Shop shop;

    IconsTimerRunnable(Shop paramShop) {
        this.shop = paramShop;
    }

    public void run() {
        // The day rollover must come before the seconds step. For example, 2 days 0:0:0 becomes 1
        // days 23:59:59.
        if ((this.shop.hours == 0) && (this.shop.minutes == 0) && (this.shop.seconds < 1)) {
            this.shop.hours = 24;
            this.shop.days -= 1;
        }
        if (this.shop.seconds < 1) {
            this.shop.seconds = 59;
            this.shop.minutes -= 1;
        } else {
            this.shop.seconds -= 1;
        }
        if (this.shop.minutes < 0) {
            this.shop.minutes = 59;
            this.shop.hours -= 1;
        }
        if (this.shop.iconsTabSelected) {
            // Fields are shown unpadded, e.g. "1 days 3:5:9".
            this.shop.descriptionText.setText(this.shop.descriptions[4] + "\nTime: " + this.shop.days  + " days " + this.shop.hours  + ":" + this.shop.minutes  + ":" + this.shop.seconds );
        }
        // startIconsCountdown is called again only while days is not negative. After that the
        // Rubber Toy offer is marked unavailable.
        if (this.shop.days >= 0) {
            this.shop.startIconsCountdown();
        } else {
            this.shop.descriptionText.setText("We're sorry, the Rubber Toy icons are no longer available for purchase.");
            this.shop.rubberToyAvailable = false;
        }
    }
}
