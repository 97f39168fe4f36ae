// Stand-in for AutoConfig's ConfigEntry screen hints (nothing reads them here).
package me.shedaniel.autoconfig.annotation;

public interface ConfigEntry {
    @interface Category {
        String value();
    }

    interface Gui {
        @interface Tooltip {}
        @interface Excluded {}
        @interface TransitiveObject {}
        @interface CollapsibleObject {
            boolean startExpanded() default false;
        }
        @interface EnumHandler {
            /**
             * Required here; AutoConfig defaults to DROPDOWN, missing here.
             */
            EnumDisplayOption option();
            enum EnumDisplayOption {
                BUTTON
            }
        }
    }
}
