/*
 * Spinner that starts with nothing selected and shows its prompt where a selection would be.
 * setAdapter wraps the given adapter in a dynamic proxy. The proxy's handler forwards every call
 * to the real adapter, except getView with a negative position, which it answers with a view
 * showing the spinner's prompt. After installing the proxy, setAdapter uses reflection to set the
 * AdapterView's next and current selected positions to -1, so the closed spinner asks for position
 * -1 and gets the prompt.
 */
package com.garmin.android.apps.golf.ui.widget.spinners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NoDefaultSpinner extends AppCompatSpinner {

    public class SpinnerAdapterProxy implements InvocationHandler {
        public final SpinnerAdapter adapter;
        public final Method getViewMethod;

        public SpinnerAdapterProxy(SpinnerAdapter spinnerAdapter) {
            this.adapter = spinnerAdapter;
            try {
                // Looked up once so that invoke can recognise getView calls by Method equality; a
                // lookup failure is rethrown unchecked from the constructor.
                this.getViewMethod = SpinnerAdapter.class.getMethod("getView", Integer.TYPE, View.class, ViewGroup.class);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * For a non-negative position it defers to the wrapped adapter; otherwise it ignores the
         * recycled view and inflates a fresh platform simple_spinner_item, not attached to the
         * parent, showing the prompt text.
         */
        public final View getViewOrPrompt(int position, View view, ViewGroup viewGroup) throws IllegalAccessException {
            if (position >= 0) {
                return this.adapter.getView(position, view, viewGroup);
            }
            // No item selected: show the spinner's prompt instead
            TextView textView = (TextView) ((LayoutInflater) NoDefaultSpinner.this.getContext().getSystemService("layout_inflater")).inflate(android.R.layout.simple_spinner_item, viewGroup, false);
            textView.setText(NoDefaultSpinner.this.getPrompt());
            return textView;
        }

        @Override // java.lang.reflect.InvocationHandler
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // Example: getView(2, v, parent) and getCount() go straight to the adapter through
                // reflection, while getView(-1, v, parent) goes to getViewOrPrompt; adapter
                // exceptions are unwrapped from InvocationTargetException so callers see the
                // original.
                return (!method.equals(this.getViewMethod) || ((Integer) args[0]).intValue() >= 0) ? method.invoke(this.adapter, args) : getViewOrPrompt(((Integer) args[0]).intValue(), (View) args[1], (ViewGroup) args[2]);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            } catch (Exception e2) {
                throw new RuntimeException(e2);
            }
        }
    }

    public NoDefaultSpinner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // androidx.appcompat.widget.AppCompatSpinner, android.widget.Spinner
    public void setAdapter(SpinnerAdapter spinnerAdapter) {
        // The proxy implements only SpinnerAdapter, so the spinner sees the adapter through that
        // interface alone; a null adapter fails here at getClass.
        super.setAdapter((SpinnerAdapter) Proxy.newProxyInstance(spinnerAdapter.getClass().getClassLoader(), new Class[]{SpinnerAdapter.class}, new SpinnerAdapterProxy(spinnerAdapter)));
        // Reset the selection to -1 so that nothing is selected by default
        try {
            // Runs after super.setAdapter so it overrides whatever selection the base call chose;
            // the non-public AdapterView setters are reached with setAccessible, and any failure
            // is rethrown unchecked.
            Method setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", Integer.TYPE);
            setNextSelectedPositionInt.setAccessible(true);
            setNextSelectedPositionInt.invoke(this, -1);
            Method setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", Integer.TYPE);
            setSelectedPositionInt.setAccessible(true);
            setSelectedPositionInt.invoke(this, -1);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
