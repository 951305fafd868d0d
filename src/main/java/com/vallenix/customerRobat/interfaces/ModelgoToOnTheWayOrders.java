/*
 * Fires a no-argument GoToOnTheWay signal on the listener held by a shared instance made on the
 * first getInstance call; when no listener is registered, GoOnTheWayOrder does nothing.
 */
package com.vallenix.customerRobat.interfaces;

public class ModelgoToOnTheWayOrders {

    public static ModelgoToOnTheWayOrders obj;
    ModelgoToOnTheWayOrders.GoOnTheWay listener;

    public static ModelgoToOnTheWayOrders getInstance() {
        if (obj == null) {
            obj = new ModelgoToOnTheWayOrders();
        }
        return obj;
    }

    public void setListener(ModelgoToOnTheWayOrders.GoOnTheWay listener) {
        this.listener = listener;
    }


    public void GoOnTheWayOrder() {

        if (listener != null) {
            listener.GoToOnTheWay();
        }

    }


    public interface GoOnTheWay {
        void GoToOnTheWay();
    }

}
