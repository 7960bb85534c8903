/*
 * Shows the wallet screen and opens the discount-code exchange screen or the parking-ticket screen
 * when the matching row is tapped.
 */
package com.zentaria.app.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zentaria.app.R;
import com.zentaria.app.ui.activity.base.BaseActivity2;

public class MyWalletActivity extends BaseActivity2
{
    private LinearLayout llExchange, llParkingTicket;

    @Override
    protected void initContentView(Bundle savedInstanceState)
    {
        setContentView(R.layout.account_my_wallet);
        super.initContentView(savedInstanceState);
        setTitle("我的钱包");

        // The rows are looked up after setContentView, since findViewById searches the layout just
        // set.
        llExchange = (LinearLayout) findViewById(R.id.ll_exchange);
        llParkingTicket= (LinearLayout) findViewById(R.id.ll_parkingticket);

        // Each click starts a new activity and expects no result back.
        llExchange.setOnClickListener(view -> onExchangeClick(view));
        llParkingTicket.setOnClickListener(view -> onParkingTicketClick(view));
    }

    void onExchangeClick(View view)
    {
        startActivity(new Intent(this,ExchangeDiscountCodeActivity.class));
    }

    void onParkingTicketClick(View view)
    {
        startActivity(new Intent(this,ParkingTicketActivity.class));
    }
}
