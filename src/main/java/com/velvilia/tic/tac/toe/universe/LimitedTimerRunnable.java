/*
 * Advances the shared Shop countdown by one second and writes the remaining time under
 * descriptions[5] while the limited tab shows its first item. It keeps calling
 * startLimitedCountdown until days drops below zero.
 */
package com.velvilia.tic.tac.toe.universe;

/**
 * One tick of the limited-tab countdown. It uses the same fields and rollover order as
 * IconsTimerRunnable.
 */
class LimitedTimerRunnable implements Runnable {
    final Shop shop;

    LimitedTimerRunnable(Shop paramShop) {
        this.shop = paramShop;
    }

    public void run() {
        // A day is borrowed when the clock reads 0:0:0. For example, 2 days 0:0:0 becomes 1 day
        // 24:0:0 here, and the steps below turn it into 1 day 23:59:59.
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
        if ((this.shop.limitedTabSelected) && (Shop.selectedIndex == 0)) {
            this.shop.descriptionText.setText(this.shop.descriptions[5] + "\nTime: " + this.shop.days + " days " + this.shop.hours + ":" + this.shop.minutes + ":" + this.shop.seconds );
        }
        if (this.shop.days >= 0) {
            this.shop.startLimitedCountdown();
        } else {
            this.shop.descriptionText.setText("We're sorry, the Rubber Toy icons are no longer available for purchase.");
            this.shop.rubberToyAvailable = false;
        }
    }
}
