package com.prividor.missone.qiehuan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prividor.missone.R;

/**
 * The member centre's card pager: one page per membership card with its name, description, price,
 * price per day and, when the card has one, its first-recharge discount.
 */
public class CardPagerAdapter extends ItemPagerAdapter<CardItem> {
    public void addCardItem(CardItem item) {
        add(item);
    }

    @Override
    View makePage(ViewGroup container, CardItem card) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_membercard, container, false);
        ((TextView) page.findViewById(R.id.card_name)).setText(cardName(card.getCardType()));
        ((TextView) page.findViewById(R.id.card_desc)).setText(card.getCardDesc());
        ((TextView) page.findViewById(R.id.card_price)).setText("¥" + card.getCardValue());
        ((TextView) page.findViewById(R.id.card_day)).setText("约¥" + card.getOneDayValue() + "/天");
        TextView discount = (TextView) page.findViewById(R.id.card_discount);
        if ("2".equals(card.getIsFirstRechargeDiscount())) {
            discount.setText("首充优惠价¥" + card.getDiscountValue() + "，立省¥" + card.getDifferenceValue());
        } else {
            discount.setVisibility(View.GONE);
        }
        return page;
    }

    /** The card types as the rest of the app names them: 2 次卡, 3 月卡, 4 季卡, 5 年卡. */
    private static String cardName(String cardType) {
        switch (cardType) {
            case "2":
                return "次卡";
            case "3":
                return "月卡";
            case "4":
                return "季卡";
            case "5":
                return "年卡";
            default:
                return "会员卡";
        }
    }
}
