package lynx.plus.chat.fragment;

/**
 * A dialog that describes something to the user: its title and a descriptive message.
 */
public class DescriptiveDialogFragment extends KikDialogFragment {
}
